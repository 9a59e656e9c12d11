package unnamed;

import game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Edits twenty free-text entries, each stored under the settings key "chonrong" plus its number
 * from 1 to 20. The static v fields hold the stored values for the whole class and are loaded
 * once, at class initialization.
 */
public final class CharacterSelectForm implements CommandListener {
    public Form form = new Form("-- Chọn Rồng --");
    public Command saveCommand;
    public Command cancelCommand;
    public TextField t1;
    /**
     * Keep this declared before the static block. Static initializers run in textual order and the
     * block splits v1, so v1 would still be null there and split would throw.
     */
    public static String v1 = SettingsStore.getInstance().get("chonrong1") != null ? SettingsStore.getInstance().get("chonrong1") : "";
    // holds the split result of the most recently loaded or saved entry
    public static String[] txt;
    public TextField t2;
    public TextField t3;
    public TextField t4;
    public TextField t5;
    public TextField t6;
    public TextField t7;
    public TextField t8;
    public TextField t9;
    public TextField t10;
    public TextField t11;
    public TextField t12;
    public TextField t13;
    public TextField t14;
    public TextField t15;
    public TextField t16;
    public TextField t17;
    public TextField t18;
    public TextField t19;
    public TextField t20;
    public static String v2;
    public static String v3;
    public static String v4;
    public static String v5;
    public static String v6;
    public static String v7;
    public static String v8;
    public static String v9;
    public static String v10;
    public static String v11;
    public static String v12;
    public static String v13;
    public static String v14;
    public static String v15;
    public static String v16;
    public static String v17;
    public static String v18;
    public static String v19;
    public static String v20;

    static {
        // A missing key becomes "", so split never receives null. Each assignment to txt replaces
        // the one before, so after this block txt holds the pieces of v20.
        txt = split(v1, "/n");
        v2 = SettingsStore.getInstance().get("chonrong2") != null ? SettingsStore.getInstance().get("chonrong2") : "";
        txt = split(v2, "/n");
        v3 = SettingsStore.getInstance().get("chonrong3") != null ? SettingsStore.getInstance().get("chonrong3") : "";
        txt = split(v3, "/n");
        v4 = SettingsStore.getInstance().get("chonrong4") != null ? SettingsStore.getInstance().get("chonrong4") : "";
        txt = split(v4, "/n");
        v5 = SettingsStore.getInstance().get("chonrong5") != null ? SettingsStore.getInstance().get("chonrong5") : "";
        txt = split(v5, "/n");
        v6 = SettingsStore.getInstance().get("chonrong6") != null ? SettingsStore.getInstance().get("chonrong6") : "";
        txt = split(v6, "/n");
        v7 = SettingsStore.getInstance().get("chonrong7") != null ? SettingsStore.getInstance().get("chonrong7") : "";
        txt = split(v7, "/n");
        v8 = SettingsStore.getInstance().get("chonrong8") != null ? SettingsStore.getInstance().get("chonrong8") : "";
        txt = split(v8, "/n");
        v9 = SettingsStore.getInstance().get("chonrong9") != null ? SettingsStore.getInstance().get("chonrong9") : "";
        txt = split(v9, "/n");
        v10 = SettingsStore.getInstance().get("chonrong10") != null ? SettingsStore.getInstance().get("chonrong10") : "";
        txt = split(v10, "/n");
        v11 = SettingsStore.getInstance().get("chonrong11") != null ? SettingsStore.getInstance().get("chonrong11") : "";
        txt = split(v11, "/n");
        v12 = SettingsStore.getInstance().get("chonrong12") != null ? SettingsStore.getInstance().get("chonrong12") : "";
        txt = split(v12, "/n");
        v13 = SettingsStore.getInstance().get("chonrong13") != null ? SettingsStore.getInstance().get("chonrong13") : "";
        txt = split(v13, "/n");
        v14 = SettingsStore.getInstance().get("chonrong14") != null ? SettingsStore.getInstance().get("chonrong14") : "";
        txt = split(v14, "/n");
        v15 = SettingsStore.getInstance().get("chonrong15") != null ? SettingsStore.getInstance().get("chonrong15") : "";
        txt = split(v15, "/n");
        v16 = SettingsStore.getInstance().get("chonrong16") != null ? SettingsStore.getInstance().get("chonrong16") : "";
        txt = split(v16, "/n");
        v17 = SettingsStore.getInstance().get("chonrong17") != null ? SettingsStore.getInstance().get("chonrong17") : "";
        txt = split(v17, "/n");
        v18 = SettingsStore.getInstance().get("chonrong18") != null ? SettingsStore.getInstance().get("chonrong18") : "";
        txt = split(v18, "/n");
        v19 = SettingsStore.getInstance().get("chonrong19") != null ? SettingsStore.getInstance().get("chonrong19") : "";
        txt = split(v19, "/n");
        v20 = SettingsStore.getInstance().get("chonrong20") != null ? SettingsStore.getInstance().get("chonrong20") : "";
        txt = split(v20, "/n");
    }
    
    
    /**
     * Each field starts with the cached static value. The form keeps its own text, so edits that
     * were cancelled stay visible if this same instance is shown again.
     */
    public CharacterSelectForm() {
    	
    	form.append("* Lưu ý: Tên nhân vật không được viết hoa *");
    
    	// TextField rejects initial text longer than its maximum size, so a stored value over 5000
    	// characters makes this constructor throw.
    	t1 = new TextField("Nhân vật chọn 1:", v1, 5000, TextField.ANY);
        form.append(t1);
        
        t2 = new TextField("Nhân vật chọn 2:", v2, 5000, TextField.ANY);
        form.append(t2);
        
        t3 = new TextField("Nhân vật chọn 3:", v3, 5000, TextField.ANY);
        form.append(t3);
        
        t4 = new TextField("Nhân vật chọn 4:", v4, 5000, TextField.ANY);
        form.append(t4);
        
        t5 = new TextField("Nhân vật chọn 5:", v5, 5000, TextField.ANY);
        form.append(t5);
        
        t6 = new TextField("Nhân vật chọn 6:", v6, 5000, TextField.ANY);
        form.append(t6);
        
        t7 = new TextField("Nhân vật chọn 7:", v7, 5000, TextField.ANY);
        form.append(t7);
        
        t8 = new TextField("Nhân vật chọn 8:", v8, 5000, TextField.ANY);
        form.append(t8);
        
        t9 = new TextField("Nhân vật chọn 9:", v9, 5000, TextField.ANY);
        form.append(t9);
        
        t10 = new TextField("Nhân vật chọn 10:", v10, 5000, TextField.ANY);
        form.append(t10);
        
        t11 = new TextField("Nhân vật chọn 11:", v11, 5000, TextField.ANY);
        form.append(t11);
        
        t12 = new TextField("Nhân vật chọn 12:", v12, 5000, TextField.ANY);
        form.append(t12);
        
        t13 = new TextField("Nhân vật chọn 13:", v13, 5000, TextField.ANY);
        form.append(t13);
        
        t14 = new TextField("Nhân vật chọn 14:", v14, 5000, TextField.ANY);
        form.append(t14);
        
        t15 = new TextField("Nhân vật chọn 15:", v15, 5000, TextField.ANY);
        form.append(t15);
        
        t16 = new TextField("Nhân vật chọn 16:", v16, 5000, TextField.ANY);
        form.append(t16);
        
        t17 = new TextField("Nhân vật chọn 17:", v17, 5000, TextField.ANY);
        form.append(t17);
        
        t18 = new TextField("Nhân vật chọn 18:", v18, 5000, TextField.ANY);
        form.append(t18);
        
        t19 = new TextField("Nhân vật chọn 19:", v19, 5000, TextField.ANY);
        form.append(t19);
        
        t20 = new TextField("Nhân vật chọn 20:", v20, 5000, TextField.ANY);
        form.append(t20);
        
        saveCommand = new Command("Lưu", Command.OK, 1);
        this.form.addCommand(saveCommand);
       
        
        cancelCommand = new Command("Hủy", Command.EXIT, 1);
        this.form.addCommand(cancelCommand);
       
        // Both commands are handled by commandAction on this instance.
        this.form.setCommandListener(this);
    }

    public final void show() {
        Display.getDisplay(GameMidlet.midlet).setCurrent(this.form);
    }


	@Override
	public void commandAction(Command cmd, Displayable disp) {
		// Save writes all twenty entries in order, updating both the static value and the store.
		if (cmd == saveCommand) {
			v1 = t1.getString();
			SettingsStore.getInstance().put("chonrong1", v1);
			txt = split(v1, "/n");
		}
		 if (cmd == saveCommand) {
				v2 = t2.getString();
				SettingsStore.getInstance().put("chonrong2", v2);
				txt = split(v2, "/n");
			}
		 if (cmd == saveCommand) {
				v3 = t3.getString();
				SettingsStore.getInstance().put("chonrong3", v3);
				txt = split(v3, "/n");
			}
		 if (cmd == saveCommand) {
				v4 = t4.getString();
				SettingsStore.getInstance().put("chonrong4", v4);
				txt = split(v4, "/n");
			}
		 if (cmd == saveCommand) {
				v5 = t5.getString();
				SettingsStore.getInstance().put("chonrong5", v5);
				txt = split(v5, "/n");
			}
		 if (cmd == saveCommand) {
				v6 = t6.getString();
				SettingsStore.getInstance().put("chonrong6", v6);
				txt = split(v6, "/n");
			}
		 if (cmd == saveCommand) {
				v7 = t7.getString();
				SettingsStore.getInstance().put("chonrong7", v7);
				txt = split(v7, "/n");
			}
		 if (cmd == saveCommand) {
				v8 = t8.getString();
				SettingsStore.getInstance().put("chonrong8", v8);
				txt = split(v8, "/n");
			}
		 if (cmd == saveCommand) {
				v9 = t9.getString();
				SettingsStore.getInstance().put("chonrong9", v9);
				txt = split(v9, "/n");
			}
		 if (cmd == saveCommand) {
				v10 = t10.getString();
				SettingsStore.getInstance().put("chonrong10", v10);
				txt = split(v10, "/n");
			}
		 if (cmd == saveCommand) {
				v11 = t11.getString();
				SettingsStore.getInstance().put("chonrong11", v11);
				txt = split(v11, "/n");
			}
		 if (cmd == saveCommand) {
				v12 = t12.getString();
				SettingsStore.getInstance().put("chonrong12", v12);
				txt = split(v12, "/n");
			}
		 if (cmd == saveCommand) {
				v13 = t13.getString();
				SettingsStore.getInstance().put("chonrong13", v13);
				txt = split(v13, "/n");
			}
		 if (cmd == saveCommand) {
				v14 = t14.getString();
				SettingsStore.getInstance().put("chonrong14", v14);
				txt = split(v14, "/n");
			}
		 if (cmd == saveCommand) {
				v15 = t15.getString();
				SettingsStore.getInstance().put("chonrong15", v15);
				txt = split(v15, "/n");
			}
		 if (cmd == saveCommand) {
				v16 = t16.getString();
				SettingsStore.getInstance().put("chonrong16", v16);
				txt = split(v16, "/n");
			}
		 if (cmd == saveCommand) {
				v17 = t17.getString();
				SettingsStore.getInstance().put("chonrong17", v17);
				txt = split(v17, "/n");
			}
		 if (cmd == saveCommand) {
				v18 = t18.getString();
				SettingsStore.getInstance().put("chonrong18", v18);
				txt = split(v18, "/n");
			}
		 if (cmd == saveCommand) {
				v19 = t19.getString();
				SettingsStore.getInstance().put("chonrong19", v19);
				txt = split(v19, "/n");
			}
		 if (cmd == saveCommand) {
				v20 = t20.getString();
				SettingsStore.getInstance().put("chonrong20", v20);
				txt = split(v20, "/n");
				// The form returns to the main menu only here, after the twentieth entry is
				// stored.
				Display.getDisplay(GameMidlet.midlet).setCurrent(Game.mainMenu);
			}
		// Cancel stores nothing, so the static values and stored settings keep their previous
		// contents.
		if (cmd == cancelCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(Game.mainMenu);
        }
     
	}
    
	/**
	 * Splits on a literal delimiter, not a pattern. Callers here pass "/n", which is the two
	 * characters slash and n, not a newline. If the final delimiter is missing it is appended, so
	 * the last piece is kept. For example, "a/nb" gives {"a", "b"}, "a/n" gives {"a"}, "a/n/nb"
	 * gives {"a", "", "b"}, and "" gives {""}. The result always has at least one element.
	 * strString must not be null, and the delimiter must be non-empty because the search start
	 * advances by its length.
	 */
	public static String[] split(String strString, String strDelimiter) {
	    String[] strArray;
	    int iIndexOfInnerString = 0;
	    int iIndexOfDelimiter = 0;
	    Vector vector = new Vector();
	    if (!strString.endsWith(strDelimiter)) strString = strString + strDelimiter;
	    iIndexOfDelimiter = strString.indexOf(strDelimiter);
	    while (iIndexOfDelimiter != -1) {
	        vector.addElement(strString.substring(iIndexOfInnerString, iIndexOfDelimiter));
	        // Skip past the whole delimiter so the next search starts after it.
	        iIndexOfInnerString = iIndexOfDelimiter + strDelimiter.length();
	        iIndexOfDelimiter = strString.indexOf(strDelimiter, iIndexOfInnerString);
	    }
	    strArray = new String[vector.size()];
	    vector.copyInto(strArray);
	    return strArray;
	}
}
