/*
 * Maps each AdPosition ordinal to a switch case number: 1 for DOWN, 2 for UP and 3 for NONE. A
 * missing constant is skipped and its slot stays 0.
 */
package andromeda.galaxy.cartoons.wall.de;

/**
 * Switch indices for the {@link AdPosition} values.
 */
final class DirectionSwitchMap {

	static final int[] positionIndices = new int[AdPosition.values().length];

	static {
		try {
			positionIndices[AdPosition.DOWN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			positionIndices[AdPosition.UP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			positionIndices[AdPosition.NONE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
