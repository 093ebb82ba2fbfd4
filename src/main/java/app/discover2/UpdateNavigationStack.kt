package app.discover2

class UpdateNavigationStack(
    private val viewModel: DiscoverViewModel,
    private val state: PageData
) {

    suspend operator fun invoke() {
        val items = viewModel.items
        if (items.isEmpty()) {
            // Stack is empty => push
            items.add(element = state)
        } else {
            val last: PageData = items.last()
            // A level jump other than -1, 0 or 1 leaves the stack unchanged.
            when (state.level() - last.level()) {
                -1 -> {
                    // Went one step up in hierarchy => pop
                    items.remove(items.last())
                }

                0 -> {
                    // Same level => replace
                    items.remove(items.last())
                    items.add(element = state)
                }

                1 -> {
                    // One step deeper => push
                    items.add(element = state)
                }
            }
        }
        // Emitted on every call, whatever happened to the stack.
        viewModel.navigationActions.emit(state)
    }


}
