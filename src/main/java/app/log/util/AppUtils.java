package app.log.util;

public class AppUtils {
}
