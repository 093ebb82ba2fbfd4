package app.touch

// What the map page is to the touchable container of its map (touch.TouchListenerHolder), which holds it
// while the map's view lives; the page answers no touch of its own.
interface MapTouchListener
