package unnamed;

/**
 * Selects the chosen entry of a CharacterDataList via MenuController.selectCharacter
 * and copies the entry's stored values to the hero.
 */
final class ApplyCharacterTask implements Task {
    private CharacterDataList sceneData;

    ApplyCharacterTask(CharacterDataList sceneData) {
        this.sceneData = sceneData;
    }

    @Override
    public final void run() {
    	Game.showMessage("Xin chờ..", true);
        // selected must be a valid index into both entries and data.
        MenuController.getInstance().selectCharacter(sceneData.entries[sceneData.selected].id, 1);
        
        Game.state.hero.levelX = sceneData.data[sceneData.selected].levelX;
        Game.state.hero.levelZ = sceneData.data[sceneData.selected].levelZ;
        Game.state.hero.levelY = sceneData.data[sceneData.selected].levelY;
        ResourceManager.getInstance().reload();
        // After this, data is null, so running this task again throws.
        sceneData.data = null;
        CharacterDataList.instance = null;
    }
}
