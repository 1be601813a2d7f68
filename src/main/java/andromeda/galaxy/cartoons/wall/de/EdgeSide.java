/*
 * Names a horizontal side: none, left or right.
 */
package andromeda.galaxy.cartoons.wall.de;

enum EdgeSide { NONE, LEFT, RIGHT }
