/*
 * Five touch states: center, move, zoom, layout and reset.
 */
package andromeda.galaxy.cartoons.wall.de;

public enum TouchMode {
	
	Center,
	
	Move,
	
	Zoom,

	Layout,

	Reset;
}
