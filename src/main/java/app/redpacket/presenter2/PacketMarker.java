package app.redpacket.presenter2;

/**
 * Public interface with no methods, so implementing it adds no behavior.
 */
public interface PacketMarker {
}
