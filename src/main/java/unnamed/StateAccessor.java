/*
 * Holds one int and one string per instance, read and written only through static methods that
 * take the instance; each setter returns the value it stored, and a fresh instance reads 0 and
 * null.
 */
package unnamed;

public class StateAccessor {

    private int intValue=0;
    public static int getIntValue(StateAccessor accessor){
        return accessor.intValue;
    }
    public static int setIntValue(StateAccessor accessor,int value){
        accessor.intValue=value;
        return value;
    }

    private String stringValue=null;
    public static String setStringValue(StateAccessor accessor,String value){
        accessor.stringValue=value;
        return value;
    }
    public static String getStringValue(StateAccessor accessor){
        return accessor.stringValue;
    }

}
