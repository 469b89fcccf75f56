package app.time.format;

public class DayLabelUtils {
}
