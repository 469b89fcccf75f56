package app.init.core;

public class StartupInitializer {
}
