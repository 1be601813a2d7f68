package andromeda.galaxy.cartoons.wall.de;

/**
 * Where an ad view is placed beside the content.
 */
public enum AdPosition { DOWN, UP, NONE }
