/*
 * Holds one list row's binding and sends taps on its full-width button to the function returned by
 * the adapter's getItemDiffer, passing in the row's position.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LayoutButtonBinding;

@SuppressWarnings({"JavadocBlankLines", "FieldCanBeLocal"})
public final class VerseViewHolder extends RecyclerView.ViewHolder {

  public final LayoutButtonBinding binding;

  public VerseViewHolder(
    ButtonListAdapter listener, LayoutButtonBinding binding ){
    super( binding.layout );

    this.listener = listener;
    this.binding = binding;

    // The position is read when the click happens, not when the holder is built, so it stays
    // correct after rows move. It is NO_POSITION (-1) if the row is no longer bound.
    binding.fullButton.setOnClickListener( view -> listener.getItemDiffer().invoke( getBindingAdapterPosition() ) );
  }

  public final ButtonListAdapter listener;
}
