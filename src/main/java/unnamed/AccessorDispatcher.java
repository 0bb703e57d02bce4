/*
 * Packs many small one-argument functions into one Function1 class, and the kind byte, fixed at
 * construction, picks the branch that invoke runs. Branches read one field from a game controller,
 * allocate an array of a given size, map a number to a trade window state, query or clear work
 * tables through a StatementFactory, step a cursor, or render a type projection as text. The type
 * the argument must have depends on kind, so a wrong pairing fails with ClassCastException. Any
 * throwable from a branch leaves invoke through sneakyThrow, checked exceptions included.
 */
package unnamed;

import dranonor.engine.TextMeshProUGUI;
import dranonor.game.SimulatorLogic;
import dranonor.game.Spinner;
import dranonor.game.SpinnerFastStart;
import dranonor.game.TempAudioControl;
import dranonor.game.TradeControl;
import dranonor.game.TranslationControl;
import dranonor.game.WindowControl;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class AccessorDispatcher implements Function1 {
    // Selects the accessor that invoke runs.
    public final byte kind;

    // Always formats a type projection; the argument is not used.
    public AccessorDispatcher(TypeRef typeRef) {
        this.kind = (byte) 20;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        // Every branch runs inside this try, and whatever it throws is caught and rethrown as the
        // same object, not wrapped.
        try {
            switch (this.kind) {
                case 19:
                    // Reads column 0 of each row as a long and narrows it to int, which drops the
                    // high bits, so 4294967297 becomes 1.
                    Cursor2 cursor = (Cursor2) obj;
                    cursor.getClass();
                    IntList ids = new IntList();
                    // step moves to the next row and returns false once rows run out; this branch
                    // does not close the cursor, unlike kinds 5 and the default.
                    while (cursor.step()) {
                        ids.add((int) cursor.getLong(0));
                    }
                    return CollectionUtils.build(ids);
                // Kinds 21 to 27 each return one window field, but not in numeric order: 21 first,
                // 26 second, 27 third, 22 fourth, 23 fifth, 24 sixth, 25 seventh.
                case 21:
                    // Reading the static instance makes the class initialize before its field is
                    // read; the other controller branches follow the same pattern.
                    WindowControl windowControl = WindowControl.instance;
                    // getClass on the argument throws NullPointerException for null input before
                    // the cast.
                    obj.getClass();
                    return ((WindowControl) obj).firstWindow;
                case 22:
                    WindowControl windowControl2 = WindowControl.instance;
                    obj.getClass();
                    return ((WindowControl) obj).fourthWindow;
                case 23:
                    WindowControl windowControl3 = WindowControl.instance;
                    obj.getClass();
                    return ((WindowControl) obj).fifthWindow;
                case 24:
                    WindowControl windowControl4 = WindowControl.instance;
                    obj.getClass();
                    return ((WindowControl) obj).sixthWindow;
                case 25:
                    WindowControl windowControl5 = WindowControl.instance;
                    obj.getClass();
                    return ((WindowControl) obj).seventhWindow;
                case 26:
                    WindowControl windowControl6 = WindowControl.instance;
                    obj.getClass();
                    return ((WindowControl) obj).secondWindow;
                case 27:
                    WindowControl windowControl7 = WindowControl.instance;
                    obj.getClass();
                    return ((WindowControl) obj).thirdWindow;
                case 28:
                    Entity entity = (Entity) obj;
                    entity.getClass();
                    // Returns the simple name of the runtime class, so a subclass of Entity gives
                    // its own name rather than Entity.
                    return entity.getClass().getSimpleName();
                // Each allocation kind is paired with a kind that reads the matching field: 17
                // with 18, 6 with 7, 8 with 9, 10 with 11, and 12 with 13.
                case 17:
                    int intValue = (Integer) obj;
                    TranslationControl translationControl = TranslationControl.instance;
                    // The argument is the array length; a negative Integer throws
                    // NegativeArraySizeException, and a null one throws NullPointerException on
                    // unboxing.
                    TextMeshProUGUI[] uGUIArr = new TextMeshProUGUI[intValue];
                    for (int i = 0; i < intValue; i++) {
                        uGUIArr[i] = null;
                    }
                    return uGUIArr;
                case 18:
                    TranslationControl translationControl2 = TranslationControl.instance;
                    obj.getClass();
                    return ((TranslationControl) obj).texts;
                case 6:
                    int intValue2 = (Integer) obj;
                    TempAudioControl tempAudioControl = TempAudioControl.instance;
                    String[] strArr = new String[intValue2];
                    for (int i2 = 0; i2 < intValue2; i2++) {
                        strArr[i2] = null;
                    }
                    return strArr;
                case 7:
                    TempAudioControl tempAudioControl2 = TempAudioControl.instance;
                    obj.getClass();
                    return ((TempAudioControl) obj).attackIntroSfx;
                case 8:
                    int intValue3 = (Integer) obj;
                    TempAudioControl tempAudioControl3 = TempAudioControl.instance;
                    String[] strArr2 = new String[intValue3];
                    for (int i3 = 0; i3 < intValue3; i3++) {
                        strArr2[i3] = null;
                    }
                    return strArr2;
                case 9:
                    TempAudioControl tempAudioControl4 = TempAudioControl.instance;
                    obj.getClass();
                    return ((TempAudioControl) obj).collideEnemySfx;
                case 10:
                    int intValue4 = (Integer) obj;
                    TempAudioControl tempAudioControl5 = TempAudioControl.instance;
                    String[] strArr3 = new String[intValue4];
                    for (int i4 = 0; i4 < intValue4; i4++) {
                        strArr3[i4] = null;
                    }
                    return strArr3;
                case 11:
                    TempAudioControl tempAudioControl6 = TempAudioControl.instance;
                    obj.getClass();
                    return ((TempAudioControl) obj).collideSelfSfx;
                case 12:
                    int intValue5 = (Integer) obj;
                    TradeControl tradeControl = TradeControl.instance;
                    Integer[] numArr = new Integer[intValue5];
                    for (int i5 = 0; i5 < intValue5; i5++) {
                        // Slots get a boxed zero rather than null, so size 3 gives [0, 0, 0] and
                        // callers can unbox each entry.
                        numArr[i5] = 0;
                    }
                    return numArr;
                case 13:
                    TradeControl tradeControl2 = TradeControl.instance;
                    obj.getClass();
                    return ((TradeControl) obj).values;
                case 14:
                    int intValue6 = (Integer) obj;
                    TradeControl tradeControl3 = TradeControl.instance;
                    TradeControl.trade_window_state_t.Companion.getClass();
                    // Finds the state whose value matches the given number.
                    Iterator<?> iterator = TradeControl.trade_window_state_t.entries.iterator();
                    TradeControl.trade_window_state_t found = null;
                    while (iterator.hasNext()) {
                        TradeControl.trade_window_state_t state = (TradeControl.trade_window_state_t) iterator.next();
                        // Compares the state's value field, not its ordinal, and if values repeat
                        // the first match in entries order wins.
                        if (state.value == intValue6) {
                            found = state;
                            break;
                        }
                    }
                    if (found == null) {
                        // With no match, a message built from the prefix and the number is passed
                        // to Checks.fail.
                        Checks.fail(TextUtil.withPrefix(intValue6, "trade_window_state_t: "));
                    }
                    return found;
                case 15:
                    TradeControl tradeControl4 = TradeControl.instance;
                    obj.getClass();
                    return ((TradeControl) obj).windowState;
                case 3:
                    // Reading fieldInfos makes Spinner initialize before spinsPerSecond is read;
                    // kind 4 does the same for SpinnerFastStart.
                    FieldInfo[] fieldInfoArr = Spinner.fieldInfos;
                    obj.getClass();
                    return ((Spinner) obj).spinsPerSecond;
                case 4:
                    FieldInfo[] fieldInfoArr2 = SpinnerFastStart.fieldInfos;
                    obj.getClass();
                    return ((SpinnerFastStart) obj).spinsPerSecond;
                case 0:
                    // Kinds 0 to 2 return SimulatorLogic fields: 0 gives viewportForward, 1
                    // viewportBack and 2 viewportW.
                    SimulatorLogic simulatorLogic = SimulatorLogic.instance;
                    obj.getClass();
                    return ((SimulatorLogic) obj).viewportForward;
                case 1:
                    SimulatorLogic simulatorLogic2 = SimulatorLogic.instance;
                    obj.getClass();
                    return ((SimulatorLogic) obj).viewportBack;
                case 2:
                    SimulatorLogic simulatorLogic3 = SimulatorLogic.instance;
                    obj.getClass();
                    return ((SimulatorLogic) obj).viewportW;
                case 5:
                    StatementFactory statementFactory = (StatementFactory) obj;
                    statementFactory.getClass();
                    // Collects each distinct work_spec_id as a String, in the order the cursor
                    // yields them, and an empty table gives an empty list.
                    Cursor2 idCursor = statementFactory.prepareStatement("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (idCursor.step()) {
                            arrayList.add(idCursor.getString(0));
                        }
                        return arrayList;
                    } finally {
                        idCursor.close();
                    }
                // Handles every kind outside 0 to 28 and clears the WorkProgress table: one step
                // runs the DELETE, and Unit.INSTANCE is returned in place of a result.
                default:
                    StatementFactory statementFactory2 = (StatementFactory) obj;
                    statementFactory2.getClass();
                    Cursor2 deleteCursor = statementFactory2.prepareStatement("DELETE FROM WorkProgress");
                    try {
                        deleteCursor.step();
                        return Unit.INSTANCE;
                    } finally {
                        deleteCursor.close();
                    }
                case 16:
                    Cursor2 cursor2 = (Cursor2) obj;
                    cursor2.getClass();
                    // Returns the boxed boolean from step, which tells the caller whether a row
                    // was available.
                    return cursor2.step();
                case 20:
                    TypeProjection typeProjection = (TypeProjection) obj;
                    typeProjection.getClass();
                    Variance variance = typeProjection.variance;
                    // A null variance renders as the star projection "*", and the type is never
                    // looked at.
                    if (variance == null) {
                        return "*";
                    }
                    TypeRef typeRef = typeProjection.type;
                    TypeRef concreteType = null;
                    if (typeRef != null) {
                        concreteType = typeRef;
                    }
                    // A non-null type is rendered with render(true), while a null type goes
                    // through String.valueOf and becomes "null".
                    String typeText = concreteType != null ? concreteType.render(true) : String.valueOf(typeRef);
                    // Ordinal 0 gives the bare type, 1 adds the prefix "in " and 2 adds "out ", so
                    // a type rendered as Foo with ordinal 2 gives "out Foo".
                    int ordinal = variance.ordinal();
                    if (ordinal == 0) {
                        return typeText;
                    }
                    if (ordinal == 1) {
                        return "in ".concat(typeText);
                    }
                    if (ordinal != 2) {
                        // Any other ordinal throws, so a new Variance constant needs its own
                        // branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    return "out ".concat(typeText);
            }
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler this path ends, since sneakyThrow never returns
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Serves every kind except the TypeRef constructor's 20; the byte is stored with no range
     * check, and values outside 0 to 28 reach the default branch.
     */
    public AccessorDispatcher(byte kind) {
        this.kind = kind;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged, with
        // no wrapping.
        throw (T) thrown;
    }
}
