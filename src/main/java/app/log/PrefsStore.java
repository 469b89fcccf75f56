package app.log;

public class PrefsStore {
}
