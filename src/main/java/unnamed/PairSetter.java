/*
 * Stores an animal image-stats pair in one of three ally slots of an arena control, chosen by an
 * index fixed at construction, and returns the unit result.
 */
package unnamed;

import dranonor.game.AnimalImageStatsPair;
import dranonor.game.ArenaControl;

public final class PairSetter implements Function {
  public final byte index;
  public final ArenaControl control;

  public PairSetter(ArenaControl arenaControl, byte b) {
    this.index = b;
    this.control = arenaControl;
  }

  @Override
  public final Object invoke(Object obj) {
    byte b = this.index;
    Object unit = UnitResult.instance;
    ArenaControl arenaControl = this.control;
    AnimalImageStatsPair pair = (AnimalImageStatsPair) obj;
    if (b == 0) {
      arenaControl.ally1Pair = pair;
    } else if (b == 1) {
      arenaControl.ally2Pair = pair;
    } else {
      arenaControl.ally3Pair = pair;
    }
    return unit;
  }
}
