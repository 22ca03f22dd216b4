package com.zensarel.game.zombieage.scene;

class ShopScene2 extends ShopScene {
	final MainMenuScene2 mainMenu;

	ShopScene2(MainMenuScene2 menu) {
		mainMenu = menu;
	}

	@Override
	protected void saveEquipment() {
		super.saveEquipment();
		// Equipment is saved first, then the scene switches to id 9.
		mainMenu.sceneController.switchScene(GameScene.STATE_BASE);
	}
}
