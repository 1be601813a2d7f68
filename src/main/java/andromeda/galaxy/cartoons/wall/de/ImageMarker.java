/*
 * Empty marker interface with no methods.
 */
package andromeda.galaxy.cartoons.wall.de;

public interface ImageMarker {
}
