package andromeda.galaxy.cartoons.wall.de;

/**
 * Identifies the different app stores.
 *
 */
public enum StoreType {

	/**
	 * Google's Play Store.
	 */
	GOOGLE_PLAY(0),

	/**
	 * Amazon's App Store.
	 */
	AMAZON_APP_STORE(1),

	/**
	 * Samsung's App Store.
	 */
	SAMSUNG_APP_STORE(2);


	private final int storeId;

	StoreType(int storeId) {
		this.storeId = storeId;
	}


	public static StoreType detectStore() {
		// GOOGLE_PLAY has id 0 and is checked first, so it is always returned.
		if (GOOGLE_PLAY.storeId == 0) return GOOGLE_PLAY;
		else if (AMAZON_APP_STORE.storeId == 0) return AMAZON_APP_STORE;
		else if (SAMSUNG_APP_STORE.storeId == 0) return SAMSUNG_APP_STORE;
		else return GOOGLE_PLAY;
	}
}
