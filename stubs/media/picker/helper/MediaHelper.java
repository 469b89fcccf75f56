// Stands in for the in-house media.picker module's MediaHelper (not served); the app only keeps instances.
package media.picker.helper;

public abstract class MediaHelper {
}
