package unnamed;

/**
 * Selects the chosen entry of a CharacterDataList via MenuController.selectCharacter
 * and copies the entry's stored values to the hero.
 */
final class ApplyCharacterTask implements Task {
    private CharacterDataList characterList;

    ApplyCharacterTask(CharacterDataList characterList) {
        this.characterList = characterList;
    }

    @Override
    public final void run() {
    	Game.showMessage("Xin chờ..", true);
        // selected must be a valid index into both entries and data.
        MenuController.getInstance().selectCharacter(characterList.entries[characterList.selected].id, 1);
        
        Game.state.hero.levelX = characterList.data[characterList.selected].levelX;
        Game.state.hero.levelZ = characterList.data[characterList.selected].levelZ;
        Game.state.hero.levelY = characterList.data[characterList.selected].levelY;
        ResourceManager.getInstance().reload();
        // After this, data is null, so running this task again throws.
        characterList.data = null;
        CharacterDataList.instance = null;
    }
}
