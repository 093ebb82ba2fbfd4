package geo

// A place on the earth, in degrees, whose time zone app.repository.TimeZoneFetcher looks up.
data class GeoCoordinate(val latitude: Double, val longitude: Double)
