/*
 * Caches every setting in memory. The constructor reads each record into values and notes its
 * record id in recordIds. get reads only the cache, and put writes the record to the store before
 * updating the cache. A record is the key followed by the value, each written with writeUTF.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/** Settings kept in the record store "settings", one record a key: the key, then its value. */
final class SettingsStore {
	private static SettingsStore instance;
	private RecordStore store;
	private Hashtable values = new Hashtable();
	private Hashtable recordIds = new Hashtable();

	static SettingsStore getInstance() {
		if (instance == null) {
			instance = new SettingsStore();
		}
		return instance;
	}

	private SettingsStore() {
		try {
			store = RecordStore.openRecordStore("settings", true);
			// Ids run from the highest issued down to 1. If two records share a key, the lower
			// id's value is kept because it is put last.
			for (int id = store.getNextRecordID() - 1; id > 0; id--) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
				String key = in.readUTF();
				values.put(key, in.readUTF());
				recordIds.put(key, new Integer(id));
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	String get(String key) {
		return (String) values.get(key);
	}

	void put(String key, String value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(key);
			out.writeUTF(value);
			byte[] record = bytes.toByteArray();
			// A known key rewrites its own record; a new key gets a new record whose id is
			// remembered.
			Integer id = (Integer) recordIds.get(key);
			if (id == null) {
				recordIds.put(key, new Integer(store.addRecord(record, 0, record.length)));
			} else {
				store.setRecord(id.intValue(), record, 0, record.length);
			}
			// The cache changes only after the store write succeeds, so a failed put leaves get
			// returning the old value.
			values.put(key, value);
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}
}
