package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Utility class for easy record store access
 */
public final class RecordStoreUtil {

	private static RecordStore recordStore = null;

	/**
	 * Shared by all stores: the id of the last record this class added, starting at 1. loadRecord
	 * reads this id from whichever store is named.
	 */
	private static int lastRecordId = 1;

	private static RecordStore openStore(String name, boolean createIfNecessary) {
		try {
			recordStore = RecordStore.openRecordStore(name, createIfNecessary);
		} catch (Exception e) {
			recordStore = null;
			e.printStackTrace();
		}
		return recordStore;

	}

	private static void closeStore(RecordStore recordStore) {
		try {
			if (recordStore == null) {
				return;
			}
			recordStore.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static int addRecord(RecordStore recordStore, String record) {
		// Uses the platform default encoding, matching the decoding in getRecord.
		byte[] bytes = record.getBytes();
		try {
			// If adding fails, lastRecordId keeps its previous value, and that value is returned.
			lastRecordId = recordStore.addRecord(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastRecordId;
	}

	private static String getRecord(RecordStore recordStore, int id) {
		// An empty string is returned when the store is null or the record cannot be read.
		String data = "";
		try {
			byte[] rec = recordStore.getRecord(id);
			data = new String(rec, 0, rec.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void deleteStore(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the record to the named store; deleteExisting empties the store first,
	 * so that the record keeps the store's first id.
	 */
	public static void saveRecord(String name, String record, boolean deleteExisting) {
		// A freshly created store numbers records from 1, which matches the initial lastRecordId.
		if (deleteExisting)
			deleteStore(name);
		recordStore = openStore(name, true);
		addRecord(recordStore, record);
		closeStore(recordStore);

	}

	/**
	 * Reads the record with the last added id; the boolean is not used.
	 */
	public static String loadRecord(String name, boolean createIfNecessary) {
		String data = "";
		recordStore = openStore(name, false);
		data = getRecord(recordStore, lastRecordId);
		closeStore(recordStore);
		return data;
	}

}
