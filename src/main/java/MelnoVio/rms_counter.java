/*
 * Keeps one string per record store name in record 1, creating the store on first use; Set
 * overwrites that record or adds it, and Get reads it back.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;

public class rms_counter {

	// the value kept under name in the record store, "" when nothing is stored
	public static String Get(String name) {
		String value = "";
		// Any failure while opening or reading is swallowed, leaving the empty string.
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			if (rs.getNumRecords() > 0) {
				// Decodes with the platform default encoding, matching getBytes in Set.
				value = new String(rs.getRecord(1));
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
		return value;
	}

	public static void Set(String name, String value) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			byte[] data = value.getBytes();
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
