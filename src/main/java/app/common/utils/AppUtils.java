package app.common.utils;

public class AppUtils {
}
