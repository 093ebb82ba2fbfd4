package app.di;

// The module instance that App hands to AppComponent with itself: ConfigProvider takes it for the location
// client (kind 17). It holds nothing. Written from AppComponent's use.
public final class PoolConfig {
}
