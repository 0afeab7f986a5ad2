/*
 * Reads the dBm signal strength of the first cell that TelephonyManager reports. It calls
 * getAllCellInfo, getCellSignalStrength and getDbm through reflection, so none of them is bound at
 * compile time. It returns 0 when the list is null or when any step throws, including a missing
 * method or a list that is not an ArrayList.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.inmobi.commons.thinICE.icedatacollector.BuildSettings;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CellSignalUtil {

	public static int getSignalStrengthDbm(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Class telephonyManagerClass = TelephonyManager.class;
			Method getAllCellInfo = telephonyManagerClass.getMethod("getAllCellInfo");
			ArrayList<Object> cellInfoList = (ArrayList) getAllCellInfo.invoke(tm);
			if (cellInfoList != null) {
				// Only the first entry is used; an empty list throws here and the catch turns that
				// into 0.
				Object cellInfo = cellInfoList.get(0);
				Method getCellSignalStrength = cellInfo.getClass().getMethod("getCellSignalStrength");
				Object cellSignalObj = getCellSignalStrength.invoke(cellInfo);
				Method getDbm = cellSignalObj.getClass().getMethod("getDbm");
				return (Integer) getDbm.invoke(cellSignalObj);
			}
		} catch (Exception exc) {
			if (BuildSettings.DEBUG) {
				Log.e("IceDataCollector", "Error getting cell tower signal strength", exc);
			}
		}
		return 0;
	}
}
