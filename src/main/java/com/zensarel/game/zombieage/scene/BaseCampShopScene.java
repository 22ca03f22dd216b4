/*
 * Shop scene opened from the base camp; saving equipment keeps the inherited behaviour and then
 * sends the player back to the base through the camp's scene controller.
 */
package com.zensarel.game.zombieage.scene;

class BaseCampShopScene extends ShopScene {
	final BaseCampScene baseCamp;

	BaseCampShopScene(BaseCampScene baseCamp) {
		this.baseCamp = baseCamp;
	}

	@Override
	protected void saveEquipment() {
		super.saveEquipment();
		// Equipment is saved first, then the scene switches to id 9.
		baseCamp.sceneController.switchScene(GameScene.STATE_BASE);
	}
}
