/*
 * Supplies the hosting activity's ViewModelStore when kind is 0, otherwise its default creation
 * extras.
 */
package app.map

class ActivityStoreSupplier(val fragment: LocationMapFragment, val kind: Int) :
    Function0<Any?>
{
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}
