/*
 * Builds the bot battle by hand in the state the arena's battle start leaves it, then drives
 * BattleController through posted calls and timed engine runs. The tests cover a full match with
 * round-over XP, a move cooldown, the bot leaving early, and the rules for heals, traps, repeating
 * effects and delayed effects. The helpers add, ui, pair and move build components, creature stats
 * and parsed moves; battle(engine) is the shared setup and needs a started game and one engine run
 * before it. State is read only after runEngine, so the posted work has run by then.
 */
package dranonor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dranonor.android.DranonorApp;
import dranonor.android.StartTest;
import dranonor.engine.Animation;
import dranonor.engine.AudioSource;
import dranonor.engine.CanvasGroup;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.RectTransform;
import dranonor.engine.TextMeshProUGUI;
import unnamed.AnimalDataEntry;
import unnamed.EglRenderer;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;

/** A quick match against the bot runs turn by turn to its result and the round-over XP. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
    /**
     * Every creature made by pair has this move in all four slots, so any PickMove index gives a
     * valid move. Its lines are separated by CRLF.
     */
    static final String BITE = "Name=Bite\r\nInitial_Apply=APL_NOW(1,ENM)\r\n1|Effect=EFF_DEC_HP(high)";

    /**
     * The component is returned so callers can assign it to a field or static in the same
     * expression.
     */
    static <T extends Component> T add(GameObject go, T c) {
        GameLoop.addComponent(go, c);
        return c;
    }

    /** A UI object (RectTransform) under parent, with component c. */
    static <T extends Component> T ui(String name, GameObject parent, T c) {
        GameObject go = new GameObject(name);
        RectTransform rt = new RectTransform();
        rt.gameObject = go;
        go.transform = rt;
        // The new RectTransform replaces the default transform at component index 0, so index 0
        // still holds the transform.
        go.components.set(0, rt);
        // With a null parent the object stays at the root.
        if (parent != null) rt.setParent(parent.getTransform());
        return add(go, c);
    }

    /**
     * Builds level-1 stats with the given Name and BITE as Move0 to Move3; the image arguments are
     * left null and the last argument is 0.
     */
    static AnimalImageStatsPair pair(String name) {
        AnimalDataEntry stats = new AnimalDataEntry();
        stats.put("Name", name);
        stats.put("level", "1");
        for (int i = 0; i < 4; i++) stats.put("Move" + i, BITE);
        return new AnimalImageStatsPair(null, stats, null, 0);
    }

    /** The bot battle's world as the arena's battle start leaves it: prepared and shown, not started. */
    static BattleController battle(EglRenderer engine) {
        // The one-element array lets the posted lambda hand back the controller it finds.
        BattleController[] bc = new BattleController[1];
        engine.handler.post(() -> {
            GameObject cam = new GameObject("Main Camera");
            // The camera is tagged MainCamera and added before any window opens.
            cam.tag = "MainCamera";
            add(cam, new dranonor.engine.Camera());
            GameObject main = new GameObject("Main");
            add(main, new MainController());
            TranslationControl.instance = add(main, new TranslationControl());
            add(main, new WindowControl());
            ArenaControl arena = ArenaControl.instance = add(main, new ArenaControl());
            arena.setBot(true);
            arena.setYouGoFirst(true);
            arena.setBattleUsername("Bot");
            arena.setRanks(new ArenaControl.rank[] {ArenaTest.rank("Pup", 1, 99)});
            arena.ally1Pair = pair("A1");
            arena.ally2Pair = pair("A2");
            arena.ally3Pair = pair("A3");
            arena.enemy0Pair = pair("E1");
            arena.enemy1Pair = pair("E2");
            arena.enemy2Pair = pair("E3");
            // The battle's windows, as the arena's battle start opens them.
            GameObject shared = WindowControl.instance.openWindow("Battle - Shared", WindowControl.window_positioning.no_parent);
            (BattleShared.instance = (BattleShared) shared.components.stream().filter(c -> c instanceof BattleShared).findFirst().get()).setup();
            GameObject ctl = WindowControl.instance.openWindow("Battle - CONTROLLER", WindowControl.window_positioning.no_parent);
            // The controller window's components are scanned by type to fill BattleController,
            // Battle3DController and TempAudioControl.
            for (Object c : ctl.components) {
                if (c instanceof BattleController) bc[0] = (BattleController) c;
                if (c instanceof Battle3DController) Battle3DController.instance = (Battle3DController) c;
                if (c instanceof TempAudioControl) TempAudioControl.instance = (TempAudioControl) c;
            }
            BattleController b = BattleController.instance = bc[0];
            // BattleSetup is seeded with 2. Prepare and ShowBattle run, but StartBattle is left to
            // each test.
            BattleShared.battleSetup = new unnamed.BattleSetup(2);
            b.callMethod("Prepare", new Object[0]);
            b.callMethod("ShowBattle", new Object[0]);
        });
        // This run executes the posted setup; bc[0] is read only after it.
        StartTest.runEngine(engine, 100);
        return bc[0];
    }

    @Test
    public void botBattleRunsTurnByTurnToItsResult() throws Exception {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        BattleController b = battle(engine);
        engine.handler.post(() -> {
            // A3 starts with 4 XP and slot index 2, so after the round over it is saved as
            // creature_2.bytes and levels up.
            ArenaControl.instance.ally3Pair.stats.put("curr_exp", "4");
            ArenaControl.instance.ally3Pair.slotIndex = 2;
            b.callMethod("StartBattle", new Object[0]);
        });
        // 4000 ms lets the battle start play out until the player is asked to pick an ally.
        StartTest.runEngine(engine, 4000);
        assertEquals(BattleController.state.you_pick_an_ally_to_go, b.currentState);
        assertEquals("YOUR TURN!", b.messageText.text); // the battle's message line, as every later turn reads

        // At most 600 one-second rounds; the loop ends as soon as matchResult leaves undefined.
        for (int step = 0; step < 600 && b.matchResult == BattleController.match_result_.undefined; step++) {
            engine.handler.post(() -> {
                // This first PickMove comes before any ally is clicked, and the match must go on
                // regardless.
                b.callMethod("PickMove", new Object[] {0}); // pressed out of turn: nothing happens
                if (b.currentState != BattleController.state.you_pick_an_ally_to_go) return;
                // The first ally that can act is clicked, then move 0, then the first living enemy
                // as the target.
                for (GameObject o : b.allies) if (b.canAct(b.allyOf(o))) { b.allyOf(o).callMethod("Clicked", new Object[0]); break; }
                b.callMethod("PickMove", new Object[] {0});
                for (GameObject o : b.enemies) if (!b.allyOf(o).combatant.dead) { b.allyOf(o).callMethod("Clicked", new Object[0]); break; }
            });
            StartTest.runEngine(engine, 1000);
        }
        // alliesOut stays true only if every ally is dead; allyHurt becomes true if any ally is
        // below its maximum HP.
        boolean alliesOut = true, allyHurt = false;
        for (GameObject o : b.allies) {
            GenericCombatant c = b.allyOf(o).combatant;
            alliesOut &= c.dead;
            allyHurt |= c.currHp < c.maxHp;
        }
        assertTrue("the bot hit back", allyHurt);
        // The expected result follows from the allies: all dead means a loss, otherwise a win.
        assertEquals(alliesOut ? BattleController.match_result_.loss : BattleController.match_result_.win, b.matchResult);
        assertTrue("turns: " + b.turnCount, b.turnCount > 2);

        // Round over: each creature and the player gain XP (3 for a win, 1 for a loss), animated into their saves.
        ArenaControl arena = ArenaControl.instance;
        // The saves folder is created so the round over can write creature files into it.
        File saves = new File(MainController.instance.savedCreaturesDir);
        saves.mkdirs();
        // A3's bar levels up on the way, so its row may end a step after the player's
        for (int i = 0; i < 20 && !(arena.getAllyRequested() && arena.getEnemy0Requested() && arena.getEnemy2Requested()); i++) StartTest.runEngine(engine, 1000);
        assertEquals(alliesOut ? "YOU LOSE!" : "YOU WIN!", b.messageText.text.toUpperCase());
        // Worked values: a win gives "3" and a loss gives "1", the same for the player's pref and
        // creature_0's curr_exp.
        String xp = b.matchResult == BattleController.match_result_.win ? "3" : "1";
        assertEquals(xp, String.valueOf(PlayerPrefsStore.getInt("player_curr_exp")));
        assertTrue(arena.getEnemy0Requested() && arena.getEnemy2Requested());
        byte[] saved = Files.readAllBytes(new File(saves, "creature_0.bytes").toPath());
        // A1 started with no curr_exp, so its saved value equals exactly the XP gained.
        assertEquals(xp, MainController.instance.decodeCreature(-1, saved).stats.get("curr_exp"));
        // A3 had 4 of the 5 XP of level 1: it reaches level 2, whose next level takes 20.
        saved = Files.readAllBytes(new File(saves, "creature_2.bytes").toPath());
        // 4 XP plus at least 1 gained reaches the 5 needed, so A3 is saved at level 2.
        assertEquals("2", MainController.instance.decodeCreature(-1, saved).stats.get("level"));
        assertEquals("20", arena.ally3Pair.stats.get("next_exp"));
        assertFalse(StartTest.logged("Exception in"));

        // Hit, miss and dodge come from the seeded generator: the same seed rolls the same outcomes.
        List<Object> rolls = new ArrayList<>();
        // Two BattleSetups with the same seed 7 each roll 30 times for the same attacker and
        // defender.
        engine.handler.post(() -> {
            for (int seed : new int[] {7, 7}) {
                BattleShared.battleSetup = new unnamed.BattleSetup(seed);
                for (int i = 0; i < 30; i++) rolls.add(b.rollHit(b.allyOf(b.allies[0]), b.allyOf(b.enemies[0])));
            }
        });
        StartTest.runEngine(engine, 100);
        // The first 30 rolls must match the second 30 element for element.
        assertEquals(rolls.subList(0, 30), rolls.subList(30, 60));
        // Both hit and miss must appear, so the rolls are not a single constant outcome.
        assertTrue(rolls.contains(BattleShared.hit_miss_dodge.hit) && rolls.contains(BattleShared.hit_miss_dodge.miss));
    }

    /** A move's cooldown holds on its fighter's next turns: the third move (2) is refused on the next turn, then usable again. */
    @Test
    public void thirdMoveIsRefusedOnItsFightersNextTurn() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        BattleController b = battle(engine);
        Ally a1 = b.allyOf(b.allies[0]);
        engine.handler.post(() -> {
            // The very high HP keeps a1 alive through every bot turn, so it can act on all three
            // turns.
            a1.combatant.currHp = a1.combatant.maxHp = 100000; // stands through the bot's bites
            b.callMethod("StartBattle", new Object[0]);
        });
        List<String> seen = new ArrayList<>();
        // Trace: on turn 1 move 2 is accepted ("usable"); on turn 2 it is refused and the message
        // is recorded, then move 0 is played; on turn 3 move 2 is accepted again.
        for (int move : new int[] {2, 0, 2}) {
            // Waits up to 30 one-second runs for the player's next pick.
            for (int i = 0; i < 30 && b.currentState != BattleController.state.you_pick_an_ally_to_go; i++) StartTest.runEngine(engine, 1000);
            engine.handler.post(() -> {
                a1.callMethod("Clicked", new Object[0]);
                b.callMethod("PickMove", new Object[] {2});
                // A refused move leaves the state at you_pick_a_move with the refusal in
                // messageText; any other state counts as usable.
                seen.add(b.currentState == BattleController.state.you_pick_a_move ? b.messageText.text : "usable");
                // Move 0 is played only on the turn where move 2 was refused, so the turn still
                // ends.
                if (move == 0) b.callMethod("PickMove", new Object[] {0});
                for (GameObject o : b.enemies) if (!b.allyOf(o).combatant.dead) { b.allyOf(o).callMethod("Clicked", new Object[0]); break; }
            });
            StartTest.runEngine(engine, 1000);
        }
        assertEquals(List.of("usable", "That move is cooling down", "usable"), seen);
    }

    /** On its leave-early game the bot gives up 15..50 s (wall clock) into the battle, and the next such game is re-rolled. */
    @Test
    public void botLeavesEarlyOnItsLeaveEarlyGame() throws Exception {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        BattleController b = battle(engine);
        engine.handler.post(() -> {
            // The popup gets a messageText so the give-up message can be read from it.
            add(new GameObject("Popup"), new PopupController()).messageText = new TextMeshProUGUI();
            PlayerPrefsStore.setInt(1, "first_leave_early");
            // With games_til_leave_early at 1, this battle is the leave-early game that the test
            // expects.
            PlayerPrefsStore.setInt(1, "games_til_leave_early");
            b.callMethod("StartBattle", new Object[0]);
        });
        // unnamed.Rand has no seed, so the leave time is waited out (the player's pick would give up only after 50 s)
        long end = System.currentTimeMillis() + 52_000;
        while (!ArenaControl.instance.getOpponentLeft() && System.currentTimeMillis() < end) {
            // Sleeping 250 ms and running 250 ms each time moves both the wall clock and the
            // engine forward.
            Thread.sleep(250);
            StartTest.runEngine(engine, 250);
        }
        assertTrue(ArenaControl.instance.getOpponentLeft());
        assertEquals("Opponent gave up!", PopupController.instance.messageText.text);
        int next = PlayerPrefsStore.getInt("games_til_leave_early");
        // The counter is re-rolled into the range 8 to 19.
        assertTrue("re-rolled to " + next, next >= 8 && next < 20);
        // then the round over, scored as a win
        new File(MainController.instance.savedCreaturesDir).mkdirs();
        for (int i = 0; i < 20 && !ArenaControl.instance.getAllyRequested(); i++) StartTest.runEngine(engine, 1000);
        // The bot leaving scores as a win, so the player's XP is 3.
        assertEquals(3, PlayerPrefsStore.getInt("player_curr_exp"));
    }

    static unnamed.AnimalDataEntry move(String apply, String effect) {
        // Puts apply and effect into one move text with BITE's layout, then parses it the way a
        // creature's own moves are parsed.
        return Ally.Companion.parseMoveData(BattleController.parseMoves("Name=M\r\nInitial_Apply=" + apply + "\r\n1|Effect=" + effect));
    }

    /** Rules: a heal raises HP up to the maximum, a trap its target laid hits the attacker, a repeated effect wears off. */
    @Test
    public void healTrapAndEffectLifetime() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        BattleController b = battle(engine);
        Ally a0 = b.allyOf(b.allies[0]), a1 = b.allyOf(b.allies[1]), e0 = b.allyOf(b.enemies[0]);
        List<Object> seen = new ArrayList<>();
        engine.handler.post(() -> {
            // Starting at 1 HP means any heal shows as a rise.
            a0.combatant.currHp = 1;
            // a0 uses the heal on itself; the check then needs HP above 1 but not above maxHp.
            b.applyMove(a0, move("APL_NOW(1,SLF)", "EFF_INC_HP(high)"), 0, a0);
            seen.add(a0.combatant.currHp);

            // a1 lays a trap on itself, and one repeat-effect advance runs before e0 attacks it.
            b.applyMove(a1, move("APL_TRP(1,SLF)", "EFF_DEC_HP(high)"), 0, a1);
            a1.combatant.AdvanceAllRepeatEffects();
            b.applyMove(e0, move("APL_NOW(1,ENM)", "EFF_DEC_HP(low)"), 0, a1);
            // applyTrap(a1, null) fires a1's trap; e0's HP falling below its maximum shows that
            // the attacker took the hit.
            b.applyTrap(a1, null);
            seen.add(e0.combatant.currHp);

            // A short repeating self-heal on a0: its lasting-effect count is recorded before each
            // of four advances and once after, which gives 1, 1, 1, 1, 0.
            b.applyMove(a0, move("APL_RPT(1,SLF,short)", "EFF_INC_HP(low)"), 0, a0);
            for (int turn = 0; turn < 4; turn++) {
                seen.add(a0.combatant.lastingEffects.size());
                a0.combatant.AdvanceAllRepeatEffects();
            }
            seen.add(a0.combatant.lastingEffects.size());
        });
        StartTest.runEngine(engine, 100);
        int healed = (Integer) seen.get(0);
        assertTrue("healed to " + healed, healed > 1 && healed <= a0.combatant.maxHp);
        assertTrue("trap hit the attacker", (Integer) seen.get(1) < e0.combatant.maxHp);
        // e0's current HP must still equal the value recorded right after the trap.
        assertEquals(List.of(healed, e0.combatant.currHp, 1, 1, 1, 1, 0), seen);
    }

    /**
     * Turn-start effects resolve at each turn change (ProceedToNextTurn) even when the opponent's
     * side dodges more: a poison ticks on each of its three turns, a bomb goes off on its third.
     */
    @Test
    public void poisonTicksAndBombGoesOffOnLaterTurnsWhicheverSideIsFaster() {
        EglRenderer engine = ((DranonorApp) StartTest.startGame().getApplication()).getLoop();
        StartTest.runEngine(engine, 100);
        BattleController b = battle(engine);
        GenericCombatant poisoned = b.allyOf(b.enemies[0]).combatant, bombed = b.allyOf(b.enemies[1]).combatant;
        List<Integer> hp = new ArrayList<>();
        engine.handler.post(() -> {
            // Both enemies' dodge is raised to 10, and the effects must still resolve.
            for (GameObject o : b.enemies) b.allyOf(o).combatant.skills.dodge = 10;
            // Enemy 0 gets a short repeating HP drain; enemy 1 gets a short delayed high HP drop.
            b.applyMove(b.allyOf(b.enemies[0]), move("APL_RPT(1,SLF,short)", "EFF_DEC_HP(low)"), 0, null);
            b.applyMove(b.allyOf(b.enemies[1]), move("APL_DLY(1,SLF,short)", "EFF_DEC_HP(high)"), 0, null);
            // hp[0] and hp[1] are the starting values; after turn k the list holds the poisoned HP
            // at 2k and the bombed HP at 2k+1.
            hp.add(poisoned.currHp);
            hp.add(bombed.currHp);
        });
        StartTest.runEngine(engine, 100);
        for (int turn = 0; turn < 4; turn++) {
            engine.handler.post(() -> {
                // currentTurn is set to theirs before continueBattle so each call makes one turn
                // change.
                b.currentTurn = BattleController.player_turn.theirs; // each change hands the turn to the player, who waits
                b.continueBattle();
            });
            StartTest.runEngine(engine, 4000);
            hp.add(poisoned.currHp);
            hp.add(bombed.currHp);
        }
        // Poison lowers HP on turns 1 to 3 and leaves it unchanged on turn 4 (hp[6] equals hp[8]).
        for (int turn = 1; turn <= 3; turn++) assertTrue("poison on turn " + turn + ": " + hp, hp.get(2 * turn) < hp.get(2 * turn - 2));
        assertEquals(hp.get(6), hp.get(8));
        // The bomb leaves HP unchanged through turns 1 and 2, drops it on turn 3 and not again on
        // turn 4.
        assertEquals("the bomb waits two turns: " + hp, List.of(hp.get(1), hp.get(1)), List.of(hp.get(3), hp.get(5)));
        assertTrue("the bomb goes off on the third: " + hp, hp.get(7) < hp.get(5));
        assertEquals(hp.get(7), hp.get(9));
        // Once they have run out, both effects must be gone from the lasting-effect lists.
        assertTrue(poisoned.lastingEffects.isEmpty() && bombed.lastingEffects.isEmpty());
        assertFalse(StartTest.logged("Exception in"));
    }
}
