/*
 * Runs one of three actions chosen by kind, using up to three stored arguments.
 */
package unnamed;

import java.util.Objects;

public final class SwitchingThunk extends AbstractThunk implements Thunk {
   public final byte kind;
   public final Object arg0;
   public final Object arg1;
   public final Object arg2;

   public SwitchingThunk(Object arg0, Object arg1, Object arg2, byte kind) {
      super(0);
      this.kind = kind;
      this.arg0 = arg0;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Object second = this.arg1;
      Object first = this.arg0;
      switch (kind) {
      // Kind 0 serializes the state with the given serializer only while the state is active, and
      // returns null otherwise.
      case 0: {
         ServiceState state = (ServiceState)first;
         Object serialized = null;
         if (state.isActive()) {
            ProtoSerializer serializer = (ProtoSerializer)second;
            Objects.requireNonNull(serializer);
            serialized = StreamCloser.serialize(state, serializer);
         }

         return serialized;
      }
      // Kind 1 serializes with no active check.
      case 1: {
         ServiceState state = (ServiceState)first;
         ProtoSerializer serializer = (ProtoSerializer)second;
         Objects.requireNonNull(serializer);
         return StreamCloser.serialize(state, serializer);
      }
      // Every other kind formats the holder's items with the prefix from arg2's options; arg2 is
      // read only here.
      default: {
         ChainHolder holder = (ChainHolder)first;
         ChainUtils utils = holder.utils;
         Objects.requireNonNull(utils);
         ListHolder items = (ListHolder)second;
         ChainLink link = (ChainLink)this.arg2;
         return utils.formatLines(items.getItems(), link.options.prefix);
      }
      }
   }
}
