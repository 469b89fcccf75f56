package app.misc.utils;

public class SoftInputUtils {
}
