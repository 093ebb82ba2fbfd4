package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.language.ClickHandler;

import app.ui.binding.LayoutButtonBinding;

@SuppressWarnings({"JavadocBlankLines", "FieldCanBeLocal"})
public final class VerseViewHolder extends RecyclerView.ViewHolder {

  public final LayoutButtonBinding binding;

  public VerseViewHolder(
    ButtonListAdapter listener, LayoutButtonBinding binding ){
    super( binding.layout );

    this.listener = listener;
    this.binding = binding;

    binding.layout.setOnClickListener( new ClickHandler( 8, listener, this ) );
  }

  public final ButtonListAdapter listener;
}
