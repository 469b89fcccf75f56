package app.redpacket.presenter2;

/**
 * Package-private class with an empty body and no fields or methods.
 */
class ParamHelper {
}
