package app.ui.binding

// The map page's binding under the name that app.map.QiblaBindingInflater gives it.
typealias FragmentMapQiblaBinding = FragmentMapBinding
