// Stand-in for the B4A runtime's DateTime: keeps the date format the modules set.
package anywheresoftware.b4a.keywords;

public class DateTime {
    private static String dateFormat = "MM/dd/yyyy";

    public static void setDateFormat(String format) {
        dateFormat = format;
    }
}
