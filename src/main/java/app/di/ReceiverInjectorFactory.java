package app.di;

import sync.BookmarkSyncHelper;

public final class ReceiverInjectorFactory implements ie.a_2 {
  public final int kind;

  public ReceiverInjectorFactory(int kind) {
    this.kind = kind;
  }

  @Override public final ie.b_2 a(Object objectFactory) {
    switch (kind) {
      case 0:
        return new LayoutIds(0);
      default:
        return new BookmarkSyncHelper(1);
    }
  }
}
