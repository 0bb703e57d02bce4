/*
 * Runs a two-team battle simulation on a tiled floor. It builds a square grid of 5×5-unit floor
 * chunks, spawns fighters for two teams from stats and image files on disk, steers a camera with
 * W/A/S/D and tracks which chunk the camera is over. init must run first: it sizes the grid, calls
 * createFloorMeshes (which sets virtualMapSize, floorChunks and the camera start), then
 * recalcFocusChunk, then createFighters, whose spawning relies on that state. Move data flows from
 * loadStatsPair to loadFighterData to loadMove to loadBindings and loadMoveIntro, turning
 * sectioned text into FighterMove objects with applicators, effects and animation tracks. The two
 * frame callbacks move the camera, and every fifth call re-marks chunks as in or out of view;
 * chunks out of view are kept in pendingChunks for trySpawn.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Image;
import dranonor.engine.Material;
import dranonor.engine.Mesh;
import dranonor.engine.MeshFilter;
import dranonor.engine.MeshRenderer;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Sprite;
import dranonor.engine.TextMeshProUGUI;
import dranonor.engine.Texture2D;
import dranonor.engine.Transform;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import dranonor.game.CustomAnimationBindings.anm_event;
import dranonor.game.FighterApplicator.applicator_style;
import dranonor.game.FighterApplicator.apply_target;
import dranonor.game.FighterApplicator.length_or_intensity_t;
import dranonor.game.FighterSubeffect.sub_effect_type;

import unnamed.AnimalDataEntry;
import unnamed.AnimationTrack;
import unnamed.ApiInfo;
import unnamed.AutoInstObject;
import unnamed.BooleanBox;
import unnamed.CameraAccess;
import unnamed.CharUtils;
import unnamed.ClassRefs;
import unnamed.Color;
import unnamed.CommonUtils;
import unnamed.Engine;
import unnamed.ErrorCallback;
import unnamed.Errors;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.FileReaderUtil;
import unnamed.FilterMode;
import unnamed.FlagCallback;
import unnamed.GameLoop;
import unnamed.Globals;
import unnamed.KeyCode;
import unnamed.Keyframe;
import unnamed.MapEntry;
import unnamed.Match;
import unnamed.ModCountArrayList;
import unnamed.ParseHandlers;
import unnamed.ProtoUtil;
import unnamed.Quaternion;
import unnamed.RandomRange;
import unnamed.SharedHelpers;
import unnamed.StringExtensions;
import unnamed.StringFormatter;
import unnamed.StringSearch;
import unnamed.StringUtils;
import unnamed.SubeffectDefaults;
import unnamed.Time;
import unnamed.UString;
import unnamed.Unit;
import unnamed.Vector2;
import unnamed.Vector3;
import unnamed.AccessorDispatcher;
import unnamed.SimulatorFieldGetter;
import unnamed.SimulatorFieldSetter;

/**
 * Keeps all simulation state in instance fields that the methods below read and write in turn.
 * chunksPerSide and virtualMapSize are static, so every instance shares them, and init on one
 * instance resizes the grid seen by all. callMethod and fieldInfos let outside code reach methods
 * and values by string name.
 */
public class SimulatorLogic extends MonoBehaviour
{
    public static SimulatorLogic instance;
    
    /**
     * focusChunkX and focusChunkZ start at -1, which no grid cell can produce, so the first
     * recalcFocusChunk always sees a change and runs onFocusChunkChanged. Without this, a camera
     * starting on chunk (0,0) would leave every chunk's inView flag unset until the camera moved.
     */
    public SimulatorLogic()
    {
        cameraPosition = new Vector3();
        focusChunkX = -1; focusChunkZ = -1;
        // The camera sits at cameraPosition plus this offset scaled by cameraLerp. With a lerp of
        // 0.5 that is (0, 2.5, -3.5): above the focus point and behind it along z.
        cameraOffset = new Vector3(0, 5, -7);
        cameraLerp = 0.5f;
        fighterData = new AnimalDataEntry(); //key: animal x variant
        viewportForward = 5;
        viewportBack = 1;
        pendingChunks = new ModCountArrayList(); //array of SimulatorFloorChunk
        
        cameraVelocity = new Vector3();
    }
    
    
    /**
     * Call order matters. createFloorMeshes must run before recalcFocusChunk, because it fills
     * floorChunks and centres cameraPosition. Both must run before createFighters, because
     * trySpawn picks positions from virtualMapSize or pendingChunks.
     */
    public final void init()
    {
        team1Size = 7;
        team2Size = 7;
        // Worked value: ceil(2.8) is 3, sqrt(3) is about 1.73, and its ceiling is 2. W is
        // therefore 2, which is at most 8, so the grid is 2×2 chunks without wrapping and
        // virtualMapSize becomes 10.
        int W = (int)(float)Math.ceil((float)Math.sqrt((int)(float)Math.ceil(2.8f)));
        if(W <= 8)
        {
            chunksPerSide = W;
            wrapVirtualMap = false;
        }
        else
        {
            chunksPerSide = 8; //max diameter is thus 40.
            wrapVirtualMap = true;
        }
        int count = 0;
        // team1Size and team2Size are bytes, so their sum is 14 here.
        int max_fighters = team1Size + team2Size;
        int Z = 1;
        // Counts how many odd squares 1, 9, 25 … times 500 the fighter total exceeds. With 14
        // fighters, 14 > 500 is false on the first test, so maxVirtualW starts at 0.
        // tryAdjustVirtualMapSize repeats the same loop later with live counts.
        while(max_fighters > 500 * Z * Z)
        {
            count++;
            Z += 2;
        }
        maxVirtualW = count;
        // Sets virtualMapSize, builds every chunk and centres the camera. For the 2×2 grid, the
        // camera starts at (5, 0, 5).
        createFloorMeshes();
        // Width over height: 1920×1080 gives 1.78, which gives viewportW 2.
        float aspect = (float)Engine.screenWidth / Engine.screenHeight;
        if(aspect >= 2.66f) viewportW = 1;
        else if(aspect >= 1.28f) viewportW = 2;
        else if(aspect >= 0.88f) viewportW = 3;
        else if(aspect >= 0.66f) viewportW = 4;
        else if(aspect >= 0.52f) viewportW = 5;
        else viewportW = 6;
        // With the camera at (5, 0, 5), the focus becomes chunk (1,1). That differs from the
        // constructor's (-1,-1), so each chunk's view state is computed here for the first time.
        recalcFocusChunk();
        createFighters();
    }
    
    /**
     * Decides, for each floor chunk, whether it falls inside the view around the focus chunk.
     * Without wrapping, only the chunk's own place (offset 0,0) is tested. With wrapping, the
     * eight neighbouring copies of the map are also tested, and the closest passing offset wins.
     * Chunks that pass are handed that offset through setChunk. Chunks that fail are collected
     * into pendingChunks, which trySpawn reads.
     */
    public final void onFocusChunkChanged()
    {
        // pendingChunks is rebuilt from scratch, so after this pass it holds only the chunks that
        // failed the view test in this pass.
        pendingChunks.clear();
        // Copies the map values into a separate list so that the loop below walks a fixed snapshot
        // rather than the floorChunks map itself.
        ModCountArrayList values = new ModCountArrayList();
        Iterator iterator = floorChunks.iterator();
        while(iterator.hasNext())
        {
            values.add(((MapEntry)iterator.next()).value);
        }
        int modCount = values.getTotalModCount();
        int index = 0;
        // The loop keeps running only while the snapshot's modification count is unchanged. A
        // normal pass returns from inside the loop once index passes the last chunk.
        while(values.getTotalModCount() == modCount)
        {
            if(index >= values.size()) return;
            SimulatorFloorChunk chunk = (SimulatorFloorChunk)values.get(index);
            index++;
            boolean prevInView = chunk.inView;
            boolean found = false;
            // min tracks the smallest view distance found so far. An offset only replaces the
            // current best if it is both within view and strictly nearer. On a tie, the offset
            // tested earlier is kept.
            float min = Float.MAX_VALUE;
            int bestX = 0;
            int bestZ = 0;
            if(chunk.isWithinView(0, 0))
            {
                float dist = chunk.distanceFromView(0, 0);
                if(dist < min)
                {
                    found = true;
                    min = dist;
                }
            }
            // Offsets are tested in a fixed order: (0,1), (0,-1), (-1,-1), (-1,0), (-1,1), (1,-1),
            // (1,0), (1,1). With a single in-view neighbour, its offset is chosen. With none,
            // found stays false.
            if(wrapVirtualMap)
            {
                //check all 8 around the current one and keep whatever offset is the closest.
                if(chunk.isWithinView(0, 1))
                {
                    float dist = chunk.distanceFromView(0, 1);
                    if(dist < min)
                    {
                        found = true;
                        bestX = 0;
                        bestZ = 1;
                        min = dist;
                    }
                }
                if(chunk.isWithinView(0, -1))
                {
                    float dist = chunk.distanceFromView(0, -1);
                    if(dist < min)
                    {
                        found = true;
                        bestX = 0;
                        bestZ = -1;
                        min = dist;
                    }
                }
                if(chunk.isWithinView(-1, -1))
                {
                    float dist = chunk.distanceFromView(-1, -1);
                    if(dist < min)
                    {
                        found = true;
                        bestX = -1;
                        bestZ = -1;
                        min = dist;
                    }
                }
                if(chunk.isWithinView(-1, 0))
                {
                    float dist = chunk.distanceFromView(-1, 0);
                    if(dist < min)
                    {
                        found = true;
                        bestX = -1;
                        bestZ = 0;
                        min = dist;
                    }
                }
                if(chunk.isWithinView(-1, 1))
                {
                    float dist = chunk.distanceFromView(-1, 1);
                    if(dist < min)
                    {
                        found = true;
                        bestX = -1;
                        bestZ = 1;
                        min = dist;
                    }
                }
                if(chunk.isWithinView(1, -1))
                {
                    float dist = chunk.distanceFromView(1, -1);
                    if(dist < min)
                    {
                        found = true;
                        bestX = 1;
                        bestZ = -1;
                        min = dist;
                    }
                }
                if(chunk.isWithinView(1, 0))
                {
                    float dist = chunk.distanceFromView(1, 0);
                    if(dist < min)
                    {
                        found = true;
                        bestX = 1;
                        bestZ = 0;
                        min = dist;
                    }
                }
                if(chunk.isWithinView(1, 1))
                {
                    float dist = chunk.distanceFromView(1, 1);
                    if(dist < min)
                    {
                        found = true;
                        bestX = 1;
                        bestZ = 1;
                    }
                }
            }
            // A chunk in view is given the winning offset every pass, even when its inView flag is
            // unchanged. Without wrapping, bestX and bestZ are always 0 here.
            if(found)
            {
                chunk.inView = true;
                chunk.setChunk(bestX, bestZ);
            }
            else
            {
                chunk.inView = false;
                pendingChunks.add(chunk);
            }
            // updateInView is called only when the flag flips, so chunks that stay in or out of
            // view are not notified again each pass.
            if(prevInView != chunk.inView)
            {
                chunk.updateInView(chunk.inView);
            }
        }
        // Reached only when the snapshot list's modification count changes during the loop.
        Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
    }
    /**
     * Maps cameraPosition to a chunk index by dividing by the chunk width of 5. When wrapping is
     * on and the index leaves the grid, it shifts both the focus and the camera by one full map
     * width, so the camera never leaves the grid's coordinates. onFocusChunkChanged runs only when
     * the computed index differs from the previous one.
     */
    public final void recalcFocusChunk()
    {
        int oldFocusX = focusChunkX;
        int oldFocusZ = focusChunkZ;
        float nX = cameraPosition.x / 5;
        float nZ = cameraPosition.z / 5;
        // The cast truncates toward zero, so a negative coordinate needs the decrement below. For
        // example, x = -2 gives nX = -0.4, the cast gives 0, and the decrement gives -1.
        int newFocusX = (int)nX;
        int newFocusZ = (int)nZ;
        //if x == 0 and nX < 0: x = -1. If x = 0 and nX > 0: x = 0.
        if(nX < 0) newFocusX--;
        if(nZ < 0) newFocusZ--;
        focusChunkX = newFocusX;
        focusChunkZ = newFocusZ;
        // The comparison uses the index before any wrap adjustment. A wrap is therefore always
        // preceded by a real change of chunk.
        if(newFocusX != oldFocusX || newFocusZ != oldFocusZ)
        {
            if(wrapVirtualMap)
            {
                // Example with 8 chunks per side: a camera x of 41 gives index 8. focusChunkX
                // becomes 0, the camera moves back 40 to x = 1, and chunkOffsetX counts one more
                // full lap in +x. The rebuilt position keeps x and z but sets y to 0.
                if(newFocusX >= chunksPerSide)
                {
                    focusChunkX -= chunksPerSide;
                    cameraPosition = new Vector3(cameraPosition.x - (chunksPerSide * 5), 0, cameraPosition.z);
                    chunkOffsetX++;
                }
                else if(newFocusX < 0)
                {
                    focusChunkX += chunksPerSide;
                    cameraPosition = new Vector3(cameraPosition.x + (chunksPerSide * 5), 0, cameraPosition.z);
                    chunkOffsetX--;
                }
                if(newFocusZ >= chunksPerSide)
                {
                    focusChunkZ -= chunksPerSide;
                    cameraPosition = new Vector3(cameraPosition.x, 0, cameraPosition.z - (chunksPerSide * 5));
                    chunkOffsetZ++;
                }
                else if(newFocusZ < 0)
                {
                    focusChunkZ += chunksPerSide;
                    cameraPosition = new Vector3(cameraPosition.x, 0, cameraPosition.z + (chunksPerSide * 5));
                    chunkOffsetZ--;
                }
            }
            onFocusChunkChanged();
        }
    }
    /**
     * Spawns one fighter for team 1 or 2 and returns whether it did. It returns false for any
     * other team number, when every fighter the team still counts has already been spawned, or
     * when the team has reached its share of a 500-fighter cap. The share follows the ratio of the
     * two teams' remaining counts.
     */
    public final boolean trySpawn(int team, boolean useFocusPos)
    {
        if(team == 1)
        {
            // team1Count and team2Count are the fighters each team still counts. Once spawned
            // equals count, nothing more is spawned for that team.
            if(team1Count == team1Spawned) return false;
        }
        else if(team == 2)
        {
            if(team2Count == team2Spawned) return false;
        }
        else return false;
        float team1Ratio;
        float team2Ratio;
        // The smaller team gets its true share of the total, floored at 0.07 so that a tiny team
        // is never starved. The larger team gets the rest. Example: counts 20 and 180 give shares
        // 0.1 and 0.9, so caps of roughly 50 and 450. Equal counts, such as 7 and 7, give 0.5 each
        // and a cap of 250.
        if(team1Count < team2Count)
        {
            team1Ratio = team1Count / (float)(team1Count + team2Count);
            if(team1Ratio < 0.07f) team1Ratio = 0.07f;
            team2Ratio = 1 - team1Ratio;
        }
        else if(team2Count < team1Count)
        {
            team2Ratio = team2Count / (float)(team1Count + team2Count);
            if(team2Ratio < 0.07f) team2Ratio = 0.07f;
            team1Ratio = 1 - team2Ratio;
        }
        else
        {
            team1Ratio = 0.5f;
            team2Ratio = 0.5f;
        }
        int maxTeam1Fighters = (int)(team1Ratio * 500);
        // The truncation can give 0 when a ratio times 500 is below 1, so the cap is raised to 1
        // to keep at least one fighter spawnable.
        if(maxTeam1Fighters == 0) maxTeam1Fighters = 1;
        int maxTeam2Fighters = (int)(team2Ratio * 500);
        if(maxTeam2Fighters == 0) maxTeam2Fighters = 1;
        if(team == 1)
        {
            if(team1Spawned >= maxTeam1Fighters) return false;
        }
        else if(team == 2)
        {
            if(team2Spawned >= maxTeam2Fighters) return false;
        }
        int offx; int offz;
        // With useFocusPos, fighters appear inside a randomly chosen chunk that is currently out
        // of view. The cell is that chunk's virtual origin times 5 plus a random step on each
        // axis. If every chunk is in view, or useFocusPos is false, the position is drawn anywhere
        // across virtualMapSize.
        if(useFocusPos)
        {
            if(pendingChunks.size() > 0)
            {
                int chunkIndex = RandomRange.rangeInt(0, pendingChunks.size());
                SimulatorFloorChunk chunk = (SimulatorFloorChunk)pendingChunks.get(chunkIndex);
                offx = (chunk.virtualX * 5) + RandomRange.rangeInt(0, 5);
                offz = (chunk.virtualZ * 5) + RandomRange.rangeInt(0, 5);
            }
            else
            {
                offx = RandomRange.rangeInt(0, virtualMapSize);
                offz = RandomRange.rangeInt(0, virtualMapSize);
            }
        }
        else
        {
            offx = RandomRange.rangeInt(0, virtualMapSize);
            offz = RandomRange.rangeInt(0, virtualMapSize);
        }
        if(team == 1)
        {
            // Clones the fighter template, then searches the clone's components in list order for
            // the first SimulatorFighter. That component receives the team's animal, variant,
            // sprite, team number and grid position.
            Object instantiated = Engine.instantiate(fighterContainer);
            GameObject fighter = instantiated instanceof GameObject ? (GameObject)instantiated : null;
            ArrayList components = fighter.components;
            Component fighterComponent = null;
            for(int i = 0; i < components.size(); i++)
            {
                Component component = (Component)components.get(i);
                if(component instanceof SimulatorFighter)
                {
                    fighterComponent = component;
                    break;
                }
            }
            ((SimulatorFighter)fighterComponent).spawn(team1Animal, team1Variant, team1Sprite, 1, offx, offz);
            // The spawned counter rises only after spawn has been called, so a failure while
            // spawning leaves the count unchanged.
            team1Spawned++;
            return true;
        }
        if(team == 2)
        {
            Object instantiated = Engine.instantiate(fighterContainer);
            GameObject fighter = instantiated instanceof GameObject ? (GameObject)instantiated : null;
            ArrayList components = fighter.components;
            Component fighterComponent = null;
            for(int i = 0; i < components.size(); i++)
            {
                Component component = (Component)components.get(i);
                if(component instanceof SimulatorFighter)
                {
                    fighterComponent = component;
                    break;
                }
            }
            ((SimulatorFighter)fighterComponent).spawn(team2Animal, team2Variant, team2Sprite, 2, offx, offz);
            team2Spawned++;
            return true;
        }
        return true;
    }
    /**
     * Loads both teams' fighter definitions, spawns their starting fighters and wires up the
     * on-screen counters. Fighter data is stored in fighterData under the key "animal x variant",
     * for example "dragon x crow". The spawn loops stop early as soon as trySpawn refuses, so
     * fewer than team1Size fighters can appear.
     */
    public final void createFighters()
    {
        team1Animal = "aurora"; team1Variant = "corn";
        team2Animal = "dragon"; team2Variant = "crow";
        team1Sprite = tempLoadImage("aurora", "corn");
        team2Sprite = tempLoadImage(team2Animal, team2Variant);
        FighterData data = loadFighterData(loadStatsPair(team1Animal, team1Variant));
        fighterData.add(ProtoUtil.concat(SharedHelpers.toStr(team1Animal), " x ") + SharedHelpers.toStr(team1Variant), data);
        data = loadFighterData(loadStatsPair(team2Animal, team2Variant));
        fighterData.add(ProtoUtil.concat(SharedHelpers.toStr(team2Animal), " x ") + SharedHelpers.toStr(team2Variant), data);
        // Counts are set before the spawn loops because trySpawn compares spawned totals against
        // them.
        team1Count = team1Size; team2Count = team2Size;
        int i = 0;
        while(i < team1Size && trySpawn(1, false)) i++;
        i = 0;
        while(i < team2Size && trySpawn(2, false)) i++;
        //setup counter
        GameObject counterL = ProtoUtil.findObject(WindowControl.root, "Simulator - Counter L");
        GameObject team1TagObj = ProtoUtil.findChild(counterL, "tag");
        GameObject team2TagObj = ProtoUtil.findChild(counterL, "tag-2");
        ArrayList components = ProtoUtil.findChild(team1TagObj, "counter").components;
        team1CounterText = null;
        for(int c = 0; c < components.size(); c++)
        {
            Component component = (Component)components.get(c);
            if(component instanceof TextMeshProUGUI)
            {
                team1CounterText = (TextMeshProUGUI)component;
                break;
            }
        }
        components = ProtoUtil.findChild(team2TagObj, "counter").components;
        team2CounterText = null;
        for(int c = 0; c < components.size(); c++)
        {
            Component component = (Component)components.get(c);
            if(component instanceof TextMeshProUGUI)
            {
                team2CounterText = (TextMeshProUGUI)component;
                break;
            }
        }
        components = ProtoUtil.findChild(team1TagObj, "animal").components;
        Image team1Image = null;
        for(int c = 0; c < components.size(); c++)
        {
            Component component = (Component)components.get(c);
            if(component instanceof Image)
            {
                team1Image = (Image)component;
                break;
            }
        }
        components = ProtoUtil.findChild(team2TagObj, "animal").components;
        Image team2Image = null;
        for(int c = 0; c < components.size(); c++)
        {
            Component component = (Component)components.get(c);
            if(component instanceof Image)
            {
                team2Image = (Image)component;
                break;
            }
        }
        team1Image.setSprite(team1Sprite);
        team2Image.setSprite(team2Sprite);
        // Must come after both counter texts are found, since redrawCounts writes to them
        // directly.
        redrawCounts();
    }
    /**
     * Walks the shared list of move intros in order and returns the first whose animationName
     * equals name. It returns null when none matches, including when name is null. A change to the
     * list during the walk ends in the error below.
     */
    public static MoveIntro loadMoveIntro(String name)
    {
        String text = name;
        ModCountArrayList patterns = BattleShared.instance.moveIntros;
        int modCount = patterns.getTotalModCount();
        int i = 0;
        while(patterns.getTotalModCount() == modCount)
        {
            if(i >= patterns.size())
            {
                return null;
            }
            MoveIntro pattern = (MoveIntro)patterns.get(i);
            if(pattern.animationName.equals(text))
            {
                return pattern;
            }
            i++;
        }
        Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
        return null;
    }
    public static boolean hasAnyTarget(FighterMove move,
            apply_target target,
            apply_target target2,
            apply_target target3)
    {
        //only the first applicator is checked
        apply_target firstTarget = ((FighterApplicator)move.effects.get(0)).target;
        return firstTarget == target || firstTarget == target2 || firstTarget == target3;
    }
    /**
     * Bit 4 of targetFlag picks the second accepted target: when it is set, unknown is accepted;
     * when it is clear, all_allies is. unknown is always accepted as the third. loadFighterData
     * passes 12 (12 & 4 = 4), accepting target or unknown, and 8 (8 & 4 = 0), accepting target,
     * all_allies or unknown.
     */
    public static boolean matchesTargetFlag(FighterMove move, apply_target target, int targetFlag)
    {
        return hasAnyTarget(move, target, (targetFlag & 4) != 0 ? apply_target.unknown : apply_target.all_allies, apply_target.unknown);
    }
    /**
     * Builds a FighterData from the parsed stats sections. Move0 to Move3 become move1 to move4.
     * Each applicator that lacks beta bindings gets the blank ones. Each move's slot number (0 to
     * 3) is then filed into effects, statusEffects and triggers according to the target of its
     * first applicator. A slot can land in more than one list.
     */
    public static FighterData loadFighterData(AnimalImageStatsPair stats)
    {
        FighterData data = new FighterData();
        data.skills = new BattleShared.creature_skills_();
        data.effects = new ModCountArrayList();
        data.statusEffects = new ModCountArrayList();
        data.triggers = new ModCountArrayList();
        // Replaces the empty skills object set a few lines above with the one built from the
        // stats.
        data.skills = BattleShared.Companion.getSkills(stats.stats);
        data.move1 = loadMove((String)stats.stats.get("Move0"));
        data.move2 = loadMove((String)stats.stats.get("Move1"));
        data.move3 = loadMove((String)stats.stats.get("Move2"));
        data.move4 = loadMove((String)stats.stats.get("Move3"));
        // Each of the four loops fills in betaBindings before any target checks, so every
        // applicator in every move ends up with a timeline. The list's modification count is
        // checked on each step, and a change makes the whole load return null.
        ModCountArrayList moves = data.move1.effects;
        int modCount = moves.getTotalModCount();
        int i = 0;
        while(true)
        {
            if(moves.getTotalModCount() != modCount)
            {
                Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
                return null;
            }
            if(i >= moves.size()) break;
            FighterApplicator move = (FighterApplicator)moves.get(i);
            if(move.betaBindings == null) move.betaBindings = createBlankBetaSegmentBindings();
            i++;
        }
        moves = data.move2.effects;
        modCount = moves.getTotalModCount();
        i = 0;
        while(true)
        {
            if(moves.getTotalModCount() != modCount)
            {
                Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
                return null;
            }
            if(i >= moves.size()) break;
            FighterApplicator move = (FighterApplicator)moves.get(i);
            if(move.betaBindings == null) move.betaBindings = createBlankBetaSegmentBindings();
            i++;
        }
        moves = data.move3.effects;
        modCount = moves.getTotalModCount();
        i = 0;
        while(true)
        {
            if(moves.getTotalModCount() != modCount)
            {
                Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
                return null;
            }
            if(i >= moves.size()) break;
            FighterApplicator move = (FighterApplicator)moves.get(i);
            if(move.betaBindings == null) move.betaBindings = createBlankBetaSegmentBindings();
            i++;
        }
        moves = data.move4.effects;
        modCount = moves.getTotalModCount();
        i = 0;
        while(true)
        {
            if(moves.getTotalModCount() != modCount)
            {
                Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
                return null;
            }
            if(i >= moves.size()) break;
            FighterApplicator move = (FighterApplicator)moves.get(i);
            if(move.betaBindings == null) move.betaBindings = createBlankBetaSegmentBindings();
            i++;
        }
        // Example: a move whose first applicator targets unknown passes both this self check (flag
        // 12 accepts unknown) and the ally check below (unknown is always the third choice). Its
        // slot therefore appears in both effects and statusEffects.
        if(matchesTargetFlag(data.move1, apply_target.self, 12))
        {
            data.effects.add(0);
        }
        if(matchesTargetFlag(data.move2, apply_target.self, 12))
        {
            data.effects.add(1);
        }
        if(matchesTargetFlag(data.move3, apply_target.self, 12))
        {
            data.effects.add(2);
        }
        if(matchesTargetFlag(data.move4, apply_target.self, 12))
        {
            data.effects.add(3);
        }
        if(matchesTargetFlag(data.move1, apply_target.ally, 8))
        {
            data.statusEffects.add(0);
        }
        if(matchesTargetFlag(data.move2, apply_target.ally, 8))
        {
            data.statusEffects.add(1);
        }
        if(matchesTargetFlag(data.move3, apply_target.ally, 8))
        {
            data.statusEffects.add(2);
        }
        if(matchesTargetFlag(data.move4, apply_target.ally, 8))
        {
            data.statusEffects.add(3);
        }
        // Triggers take moves aimed at one enemy, all enemies or everyone. Moves aimed at self or
        // allies never land here.
        if(
        hasAnyTarget(data.move1, apply_target.enemy, apply_target.all_enemies, apply_target.everyone)
        )
        {
            data.triggers.add(0);
        }
        if(
        hasAnyTarget(data.move2, apply_target.enemy, apply_target.all_enemies, apply_target.everyone)
        )
        {
            data.triggers.add(1);
        }
        if(
        hasAnyTarget(data.move3, apply_target.enemy, apply_target.all_enemies, apply_target.everyone)
        )
        {
            data.triggers.add(2);
        }
        if(
        hasAnyTarget(data.move4, apply_target.enemy, apply_target.all_enemies, apply_target.everyone)
        )
        {
            data.triggers.add(3);
        }
        return data;
    }
    /**
     * The fallback timeline lasts 1.5 time units. The effect fires at 0, and the animation reports
     * completion at 1.45, just before maxTime. loadFighterData and the BetaSegment branch of
     * loadMove use it whenever no timeline is loaded.
     */
    public static CustomAnimationBindings createBlankBetaSegmentBindings()
    {
        //used whenever the animation isnt assigned
        CustomAnimationBindings bindings = new CustomAnimationBindings();
        bindings.maxTime = 1.5f;
        anm_event event = new anm_event();
        event.time = 0;
        event.eventName = "AttackAnimationApplyEffect";
        // Copies are added so that the event object can be replaced for the second entry without
        // touching the first.
        bindings.eventList.add(event.copy());
        event = new anm_event();
        event.time = 1.45f;
        event.eventName = "AnimationComplete";
        bindings.eventList.add(event.copy());
        return bindings;
    }
    /**
     * Reads an animal/variant stats file from a fixed base folder, nested as animal, then "x
     * variant", then "animal x variant (merged_stats_2).txt". The file is split into sections
     * headed by "[Name]" lines, and each section's lines are joined into one string. The result
     * maps section names such as Move0 to that text, which loadFighterData then reads.
     */
    public static AnimalImageStatsPair loadStatsPair(String animal, String variant)
    {
        String path = UString.formatFileName(
UString.formatFileName(
UString.formatFileName("C:\\Dranonor Stuff\\Live_Animal_Files", animal), "x " + SharedHelpers.toStr(variant)),
ProtoUtil.concat(ProtoUtil.concat(SharedHelpers.toStr(animal), " x "), SharedHelpers.toStr(variant)) + " (merged_stats_2).txt");
        AnimalDataEntry entries = new AnimalDataEntry(); // value is a list of Strings
        AbstractCollection stuff = new ModCountArrayList();
        ArrayList fileLines = FileReaderUtil.readLines(new File(path));
        int size = fileLines.size();
        String[] lines = new String[size];
        // Copies the line list into an array before parsing.
        for(int i = 0; i < size; i++)
        {
            ((Object[])lines)[i] = fileLines.get(i);
        }
        String key = "";
        for(int i = 0; i < size; i++)
        {
            String e = lines[i];
            if(e == null) continue;
            // Looks for the first character that is neither whitespace nor a non-breaking space.
            // Lines made only of such characters are skipped entirely, and the inner loop always
            // breaks after the first real character.
            for(int c = 0; c < e.length(); c++)
            {
                char a = e.charAt(c);
                //160 is a non-breaking space
                if(!CharUtils.isWhitespace(a) && a != 160)
                {
                    // The header test looks at the line's very first character, not the first
                    // non-blank one. A line such as " [Move0]" with a leading space is therefore
                    // stored as ordinary content.
                    if(e.charAt(0) == '[')
                    {
                        // Lines that come before the first header collect under an empty key,
                        // which is never stored, so they are dropped.
                        if(!key.equals(""))
                        {
                            entries.add(key, stuff);
                        }
                        // Every square bracket in the line is removed, so "[Move0]" becomes the
                        // key "Move0".
                        key = StringExtensions.replace(StringExtensions.replace(e, "[", ""), "]", "");
                        stuff = new ModCountArrayList();
                    }
                    else
                    {
                        stuff.add(e);
                    }
                    break;
                }
            }
        }
        // The last section has no following header to close it, so it is stored here.
        if(!key.equals(""))
        {
            entries.add(key, stuff);
        }
        AnimalDataEntry en_mod = new AnimalDataEntry();
        Iterator iterator = entries.iterator();
        while(iterator.hasNext())
        {
            MapEntry entry = (MapEntry)iterator.next();
            ModCountArrayList values = (ModCountArrayList)entry.value;
            int modCount = values.getTotalModCount();
            String str = "";
            int i = 0;
            while(true)
            {
                if(values.getTotalModCount() != modCount)
                {
                    Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
                    return null;
                }
                if(i >= values.size()) break;
                String e = (String)values.get(i);
                // Each line is followed by a newline. A section with lines "Name=Bite" and
                // "Initial_Apply=APL_NOW(low,ENM)" becomes
                // "Name=Bite\nInitial_Apply=APL_NOW(low,ENM)\n", which loadMove splits apart
                // again.
                str = StringFormatter.concat(SharedHelpers.toStr(str), ProtoUtil.concat(SharedHelpers.toStr(e), "\n"));
                i++;
            }
            en_mod.add(entry.key, str);
        }
        // Only the second argument carries data. loadFighterData reads the section text through
        // stats.stats.
        return new AnimalImageStatsPair(null, en_mod, null, -1);
    }
    /**
     * Builds the image path from the same folder layout as loadStatsPair, ending in
     * "(full_size_merged).png". It reads the whole file as bytes and turns them into a Sprite.
     */
    public static Sprite tempLoadImage(String animal, String variant)
    {
        String path = UString.formatFileName(
UString.formatFileName(
UString.formatFileName("C:\\Dranonor Stuff\\Live_Animal_Files", animal), "x " + SharedHelpers.toStr(variant)),
ProtoUtil.concat(ProtoUtil.concat(SharedHelpers.toStr(animal), " x "), SharedHelpers.toStr(variant)) + " (full_size_merged).png");
        byte[] data = SharedHelpers.readAllBytes(path);
        return SpriteCreateUtil.Companion.createSprite(data);
    }
    /**
     * Parses one move section, given as key=value lines. Name sets the move name. Initial_Apply
     * creates the move's applicators, in order. "ApplicatorN|Field" keys fill fields of applicator
     * N. Any other "Id|Field" key builds a named FighterEffect in move.selector. Lines are handled
     * in text order, so Initial_Apply must come before any Applicator key that indexes into
     * move.effects. It returns null when the length_or_intensity_t lookup fails.
     */
    public static FighterMove loadMove(String fighterText)
    {
        FighterMove move = new FighterMove();
        move.effects = new ModCountArrayList();
        move.selector = new AnimalDataEntry();
        for(String line : SharedHelpers.splitOnAny(fighterText, new Character[] {'\r', '\n'}))
        {
            // Splits at the first "=" only, so a value may itself contain "=". For example,
            // "Name=Tail Whip" gives key "Name" and value "Tail Whip".
            int indexNumber = StringSearch.indexOf(line, "=", 0, false, 6);
            String key = line.substring(0, indexNumber);
            indexNumber++;
            // The end index simplifies to line.length(), so value is everything after the first
            // "=".
            String value = line.substring(indexNumber, line.length() - indexNumber + indexNumber);
            switch(key)
            {
                case "Name":
                    move.name = value;
                    break;
                case "Description": //ignore
                    break;
                case "Initial_Apply":
                {
                    // Splits on a period that directly follows ")", plus an optional space.
                    // "APL_NOW(low,ENM). APL_DLY(med,ALI,short)" gives "APL_NOW(low,ENM)" and
                    // "APL_DLY(med,ALI,short)". The limit of -1 keeps trailing empty pieces, which
                    // the blank check below skips.
                    String[] splitData = Pattern.compile("(?<=\\))\\. ?").split(value, -1);
                    String[] buffer = new String[splitData.length];
                    for(int i = 0; i < buffer.length; i++)
                    {
                        buffer[i] = splitData[i];
                    }
                    splitData = buffer;
                    for(String initiator : splitData)
                    {
                        String text = initiator;
                        if(text == null) continue;
                        boolean found = false;
                        for(int i = 0; i < text.length(); i++)
                        {
                            char c = text.charAt(i);
                            //160 is a non-breaking space
                            if(!CharUtils.isWhitespace(c) && c != 160)
                            {
                                found = true;
                                break;
                            }
                        }
                        if(!found) continue;
                        // "APL_DLY(med,ALI,short)" splits into "APL_DLY" and "med,ALI,short)". The
                        // text must contain "(" and something after it, or index 1 is missing.
                        String[] split = SharedHelpers.split(text, '(');
                        String firstIdentifier = split[0];
                        String parametersText = split[1];
                        //drop the trailing ')' characters
                        String parametersTrimmed = "";
                        // Walks back past every trailing ")", so "med,ALI,short))" becomes
                        // "med,ALI,short". If the text is only ")" characters, the result stays
                        // empty.
                        for(int i = parametersText.length() - 1; i >= 0; i--)
                        {
                            if(parametersText.charAt(i) != ')')
                            {
                                parametersTrimmed = parametersText.subSequence(0, i + 1).toString();
                                break;
                            }
                        }
                        parametersText = parametersTrimmed;
                        String[] parameters = SharedHelpers.split(parametersText, ',');
                        FighterApplicator applicatorInst = new FighterApplicator();
                        applicatorInst.style = applicator_style.Companion.defaultValue();
                        applicatorInst.target = apply_target.Companion.fromValue(0);
                        length_or_intensity_t len_or_intens = null;
                        // The applicator is built only if length_or_intensity_t has a member whose
                        // value is 0. Otherwise the whole move fails and null is returned.
                        Iterator lengthIterator = length_or_intensity_t.entries.iterator();
                        while(lengthIterator.hasNext())
                        {
                            length_or_intensity_t fI = (length_or_intensity_t)lengthIterator.next();
                            if(fI.value == 0)
                            {
                                len_or_intens = fI;
                                break;
                            }
                        }
                        if(len_or_intens != null)
                        {
                            applicator_style style;
                            if(firstIdentifier == null)
                            {
                                style = applicator_style.unknown;
                            }
                            else
                            {
                                // Unrecognised codes, and a null identifier, both become
                                // applicator_style.unknown rather than failing.
                                switch(firstIdentifier)
                                {
                                    case "APL_DLY":
                                        style = applicator_style.apply_delay;
                                        break;
                                    case "APL_NOW":
                                        style = applicator_style.apply_now;
                                        break;
                                    case "APL_RPT":
                                        style = applicator_style.apply_repeat;
                                        break;
                                    case "APL_TRP":
                                        style = applicator_style.apply_trap;
                                        break;
                                    default:
                                        style = applicator_style.unknown;
                                        break;
                                }
                            }
                            applicatorInst.style = style;
                            // The first parameter is kept as raw text, such as "med". The second
                            // must be present, or reading it fails.
                            applicatorInst.intensity = parameters[0];
                            String targetText = parameters[1];
                            apply_target target;
                            if(targetText == null)
                            {
                                target = apply_target.unknown;
                            }
                            else
                            {
                                // Codes are compared exactly and are not trimmed, so "low, ENM"
                                // with a space yields the target " ENM", which maps to unknown.
                                switch(targetText)
                                {
                                    case "ALA":
                                        target = apply_target.all_allies;
                                        break;
                                    case "ALI":
                                        target = apply_target.ally;
                                        break;
                                    case "ENA":
                                        target = apply_target.all_enemies;
                                        break;
                                    case "ENM":
                                        target = apply_target.enemy;
                                        break;
                                    case "EVR":
                                        target = apply_target.everyone;
                                        break;
                                    case "SLF":
                                        target = apply_target.self;
                                        break;
                                    default:
                                        target = apply_target.unknown;
                                        break;
                                }
                            }
                            applicatorInst.target = target;
                            // An optional third parameter is accepted but changes nothing on the
                            // applicator.
                            if(parameters.length == 3)
                            {
                                String B = parameters[2];
                                if(B != null)
                                {
                                    //the intensity words are recognised but no value is taken from them
                                    switch(B)
                                    {
                                        case "short-med":
                                        case "med-high":
                                        case "med-long":
                                        case "low":
                                        case "med":
                                        case "high":
                                        case "long":
                                        case "short":
                                        case "low-med":
                                        default:
                                            break;
                                    }
                                }
                            }
                            // Applicators are appended in the order written, so the Nth item of
                            // Initial_Apply is index N-1 here. The Applicator keys below rely on
                            // that numbering.
                            move.effects.add(applicatorInst);
                        }
                        else
                        {
                            Errors.fail("length_or_intensity_t: 0");
                            return null;
                        }
                    }
                    break;
                }
                default:
                    // Keys of the form "Identifier|Field" carry parameters. Other unrecognised
                    // keys are ignored.
                    if(StringSearch.contains(key, "|", false)) //parameter
                    {
                        int indexNum = StringSearch.indexOf(key, "|", 0, false, 6);
                        String parameterIdentifier = key.substring(0, indexNum);
                        indexNum++;
                        // As with value above, parameterName is the whole remainder after the
                        // first "|". "Applicator1|BetaSegment" gives identifier "Applicator1" and
                        // name "BetaSegment".
                        String parameterName = key.substring(indexNum, key.length() - indexNum + indexNum);
                        if(StringSearch.contains(parameterIdentifier, "Applicator", false))
                        {
                            // Only the identifier's last character is used as the index.
                            // "Applicator1" addresses move.effects index 1, the second applicator,
                            // and "Applicator12" would address index 2. That applicator must
                            // already exist from Initial_Apply.
                            int next_appl_ind_c = SharedHelpers.parseInt(String.valueOf(SharedHelpers.toStr(Character.valueOf(parameterIdentifier.charAt(parameterIdentifier.length() - 1)))));
                            switch(parameterName)
                            {
                                case "AlphaSegment":
                                {
                                    String res = value;
                                    // "None" and "none" both mean no alpha segment. In that case
                                    // neither alphaBindings nor moveIntro is set.
                                    if(!res.equals("None") && !res.equals("none"))
                                    {
                                        CustomAnimationBindings bnd = null;
                                        // Names containing "Intro" load from AttacksIntros/, and
                                        // names containing "Mod" load from AttacksMods/. Any other
                                        // name leaves bnd null, so alphaBindings is set to null
                                        // while moveIntro is still looked up by the same name.
                                        if(StringSearch.contains(res, "Intro", false))
                                        {
                                            bnd = loadBindings("AttacksIntros/" + SharedHelpers.toStr(res));
                                        }
                                        else if(StringSearch.contains(res, "Mod", false))
                                        {
                                            bnd = loadBindings("AttacksMods/" + SharedHelpers.toStr(res));
                                        }
                                        ((FighterApplicator)move.effects.get(next_appl_ind_c)).alphaBindings = bnd;
                                        //also load move intro for the vfx
                                        ((FighterApplicator)move.effects.get(next_appl_ind_c)).moveIntro = loadMoveIntro(res);
                                    }
                                    break;
                                }
                                case "BetaSegment":
                                {
                                    String res = value;
                                    CustomAnimationBindings bnd = null;
                                    // Beta bindings are never left null: "None", "none" or a
                                    // missing bindings file all fall back to the blank timeline.
                                    if(!res.equals("None") && !res.equals("none"))
                                    {
                                        bnd = loadBindings("Attacks/" + SharedHelpers.toStr(res));
                                    }
                                    if(bnd == null)
                                    {
                                        bnd = createBlankBetaSegmentBindings();
                                    }
                                    ((FighterApplicator)move.effects.get(next_appl_ind_c)).betaBindings = bnd;
                                    break;
                                }
                                case "AlphaSound":
                                {
                                    ((FighterApplicator)move.effects.get(next_appl_ind_c)).alphaSound = value;
                                    break;
                                }
                                case "CasterColorChange":
                                {
                                    String res = value;
                                    // Any value other than "None" or "none" turns the caster
                                    // colour change on. No value can turn it off once set.
                                    if(!res.equals("None") && !res.equals("none"))
                                    {
                                        ((FighterApplicator)move.effects.get(next_appl_ind_c)).casterColorChange = true;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        else
                        {
                            // The first key seen for an identifier creates its FighterEffect, with
                            // empty subeffects and colour (0, 0, 0, 15). Later keys for the same
                            // identifier update that same object.
                            if(!move.selector.containsKey(parameterIdentifier))
                            {
                                FighterEffect newEffect = new FighterEffect();
                                newEffect.particleColor = new Color(0.0F, 0.0F, 0.0F, 15);
                                newEffect.subeffects = new ModCountArrayList();
                                move.selector.add(parameterIdentifier, newEffect);
                            }
                            FighterEffect effectV = (FighterEffect)move.selector.get(parameterIdentifier);
                            switch(parameterName)
                            {
                                case "ParticleSymbol":
                                    effectV.particleSymbol = value;
                                    break;
                                case "ParticleEmissionStyle":
                                    effectV.emissionStyle = value;
                                    break;
                                case "ParticleColor":
                                    // Colour names are looked up in the shared colour table. An
                                    // unknown name gives fully transparent black (0, 0, 0, 0), not
                                    // the default set when the effect was created.
                                    if(BattleShared.instance.hasColor(value))
                                    {
                                        effectV.particleColor = BattleShared.instance.getColor(value);
                                    }
                                    else effectV.particleColor = new Color(0.0F, 0.0F, 0.0F, 0.0F);
                                    break;
                                case "ParticleSound":
                                    effectV.particleSound = value;
                                    break;
                                case "Effect": //created with formatted text.
                                {
                                    // Each Effect line replaces the list, so a second Effect line
                                    // for the same identifier discards the subeffects of the
                                    // first.
                                    effectV.subeffects = new ModCountArrayList();
                                    // Splits on a period that follows a word character or ")",
                                    // plus an optional space. "EFF_DEC_HP(high). LAST" gives
                                    // "EFF_DEC_HP(high)" and "LAST".
                                    String[] splitData = Pattern.compile("(?<=\\w|\\))\\. ?").split(value, -1);
                                    String[] buffer = new String[splitData.length];
                                    for(int i = 0; i < buffer.length; i++)
                                    {
                                        buffer[i] = splitData[i];
                                    }
                                    splitData = buffer;
                                    for(String initiator : splitData)
                                    {
                                        String text = initiator;
                                        if(text == null) continue;
                                        boolean found = false;
                                        for(int i = 0; i < text.length(); i++)
                                        {
                                            char c = text.charAt(i);
                                            //160 is a non-breaking space
                                            if(!CharUtils.isWhitespace(c) && c != 160)
                                            {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if(!found) continue;
                                        FighterSubeffect eff = new FighterSubeffect();
                                        eff.type = sub_effect_type.unknown;
                                        eff.name = "";
                                        new SubeffectDefaults();
                                        // Pieces containing "(" must match the pattern, with the
                                        // argument closing at the very end. Pieces without "(" set
                                        // a type only when they are exactly "LAST". Any other
                                        // piece is still added, with type unknown and an empty
                                        // name.
                                        if(StringSearch.contains(text, "(", false))
                                        {
                                            // For "EFF_INC_ACC(med)", group 1 is "EFF_INC_ACC" and
                                            // group 2 is "med". The lazy groups stop at the first
                                            // "(", and the final ")" must end the text.
                                            Match mc = new ApiInfo("^(.*?)\\((.*?)\\)$").match(text).groups;
                                            String effectName = mc.group(1).getValue();
                                            String v = mc.group(2).getValue();
                                            switch(effectName)
                                            {
                                                case "EFF_IMP_HIT":
                                                    eff.type = sub_effect_type.EFF_IMP_HIT;
                                                    break;
                                                case "EFF_INC_ACC":
                                                    eff.type = sub_effect_type.EFF_INC_ACC;
                                                    break;
                                                case "EFF_DEC_ACC":
                                                    eff.type = sub_effect_type.EFF_DEC_ACC;
                                                    break;
                                                case "EFF_INC_OUT_DMG":
                                                    eff.type = sub_effect_type.EFF_INC_OUT_DMG;
                                                    break;
                                                case "EFF_DEC_OUT_DMG":
                                                    eff.type = sub_effect_type.EFF_DEC_OUT_DMG;
                                                    break;
                                                case "EFF_INC_CRIT":
                                                    eff.type = sub_effect_type.EFF_INC_CRIT;
                                                    break;
                                                case "EFF_DEC_CRIT":
                                                    eff.type = sub_effect_type.EFF_DEC_CRIT;
                                                    break;
                                                case "EFF_INC_IN_DMG":
                                                    eff.type = sub_effect_type.EFF_INC_IN_DMG;
                                                    break;
                                                case "EFF_DEC_IN_DMG":
                                                    eff.type = sub_effect_type.EFF_DEC_IN_DMG;
                                                    break;
                                                case "EFF_DEC_HP":
                                                    eff.type = sub_effect_type.EFF_DEC_HP;
                                                    break;
                                                case "EFF_INC_HP":
                                                    eff.type = sub_effect_type.EFF_INC_HP;
                                                    break;
                                                case "EFF_REF_DMG":
                                                    eff.type = sub_effect_type.EFF_REF_DMG;
                                                    break;
                                                case "EFF_LSE_TRN":
                                                    eff.type = sub_effect_type.EFF_LSE_TRN;
                                                    break;
                                                case "EFF_CANCEL":
                                                    eff.type = sub_effect_type.EFF_CANCEL;
                                                    break;
                                                case "EFF_DEC_DG":
                                                    eff.type = sub_effect_type.EFF_DEC_DG;
                                                    break;
                                                case "EFF_INC_DG":
                                                    eff.type = sub_effect_type.EFF_INC_DG;
                                                    break;
                                                case "LENGTH":
                                                    eff.type = sub_effect_type.LENGTH;
                                                    break;
                                                default:
                                                    break;
                                            }
                                            // The name is recorded even when the type stays
                                            // unknown, so unrecognised effect codes remain
                                            // identifiable by name.
                                            eff.name = effectName;
                                            //the intensity words are recognised but no value is taken from them
                                            switch(v)
                                            {
                                                case "short-med":
                                                case "med-high":
                                                case "med-long":
                                                case "low":
                                                case "med":
                                                case "high":
                                                case "long":
                                                case "short":
                                                case "low-med":
                                                default:
                                                    break;
                                            }
                                        }
                                        else
                                        {
                                            if(text.equals("LAST")) {
                                                eff.type = sub_effect_type.LAST;
                                            }
                                        }
                                        effectV.subeffects.add(eff);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
            }
        }
        return move;
    }
    /**
     * Loads an animation timeline from "AnimationBindings/<partialPath>.txt". A first pass reads
     * "Path:" lines and tab-indented "Time:" keyframe lines into one track per animal/variant,
     * stopping at "Events:". A second pass rereads from the top and collects event lines found
     * after "Events:". Finally every track is padded to maxTime. It returns null and logs when the
     * file does not exist.
     */
    public static CustomAnimationBindings loadBindings(String partialPath)
    {
        BooleanBox doesExist = new BooleanBox();
        doesExist.value = false;
        // For example, partialPath "Attacks/Bite" reads "AnimationBindings/Attacks/Bite.txt".
        String path2 = StringFormatter.concat(ProtoUtil.append("AnimationBindings/", SharedHelpers.toStr(partialPath)), ".txt");
        // doesExist starts false and is set through the callbacks passed to the loader. It decides
        // between parsing and the "does not exist" log at the end.
        ModCountArrayList lines = ResourceControl.loadTextLines(path2, new ParseHandlers(new FlagCallback(doesExist, (byte)17), new ErrorCallback(doesExist, (byte)17), null, (byte)5));
        
        if(doesExist.value)
        {
            CustomAnimationBindings bindings = new CustomAnimationBindings();
            int modCount = lines.getTotalModCount();
            int lineIndex = 0;
            String currentPath = null;
            AnimationTrack track = null;
            String currentVariant = null;
            while(lines.getTotalModCount() == modCount)
            {
                if(lineIndex < lines.size())
                {
                    String line = (String)lines.get(lineIndex);
                    lineIndex++;
                    // The first pass handles a line here and continues. Only an "Events:" line, or
                    // running out of lines, falls through to storing the last track and reading
                    // events.
                    if(!StringExtensions.startsWith(line, "Events:", false))
                    {
                        if(StringExtensions.startsWith(line, "Path:", false))
                        {
                            // Each new "Path:" line first stores the track built so far under
                            // "path/variant" and widens maxTime through updateMaxTime. The first
                            // "Path:" line has no track yet, so nothing is stored for it.
                            if(track != null && currentPath != null && currentVariant != null)
                            {
                                bindings.bindingMap.set(SharedHelpers.toStr(currentPath) + "/" + SharedHelpers.toStr(currentVariant), track);
                                bindings.updateMaxTime(track);
                            }
                            //Path:'animal', Variant:'corn'
                            String[] dataSeg1 = SharedHelpers.split(line, ',');
                            String pathSeg = dataSeg1[0];
                            String[] animalSeg = SharedHelpers.split(pathSeg, ':');
                            // The text after each colon is trimmed and used as is. The map key is
                            // currentPath + "/" + currentVariant.
                            currentPath = SharedHelpers.trim(animalSeg[1]);
                            String variantSeg = dataSeg1[1];
                            String[] variantSegmentation = SharedHelpers.split(variantSeg, ':');
                            currentVariant = SharedHelpers.trim(variantSegmentation[1]);
                            track = new AnimationTrack();
                        }
                        else if(StringExtensions.startsWith(line, "\tTime:", false))
                        {
                            String frameText = SharedHelpers.trim(line);
                            // The line needs four comma-separated label:number pairs. The labels
                            // are not checked; only the text after each colon is parsed, and a
                            // number that fails to parse aborts the load.
                            String[] textBits = SharedHelpers.split(frameText, ',');
                            String[] scrap = SharedHelpers.split(textBits[0], ':');
                            String timerAndData = SharedHelpers.trim(scrap[1]);
                            float timer = Float.parseFloat(StringSearch.trimToSequence(timerAndData).toString());
                            String[] encapsulation0 = SharedHelpers.split(textBits[1], ':');
                            String indvParsA = SharedHelpers.trim(encapsulation0[1]);
                            float A = Float.parseFloat(StringSearch.trimToSequence(indvParsA).toString());
                            String[] encapsulation1 = SharedHelpers.split(textBits[2], ':');
                            String indvParsB = SharedHelpers.trim(encapsulation1[1]);
                            float B = Float.parseFloat(StringSearch.trimToSequence(indvParsB).toString());
                            String[] encapsulation2 = SharedHelpers.split(textBits[3], ':');
                            String indvParsC = SharedHelpers.trim(encapsulation2[1]);
                            float C = Float.parseFloat(StringSearch.trimToSequence(indvParsC).toString());
                            Keyframe keyframe = new Keyframe(timer, A, B, C);
                            keyframe.weightedMode = 0;
                            // Each keyframe gets non-weighted mode with in and out weights of one
                            // third, and so does the padding key added later.
                            keyframe.inWeight = 0.33333334F;
                            keyframe.outWeight = 0.33333334F;
                            track.addKeyframe(keyframe);
                        }
                        continue;
                    }
                }
                //the tracks end at "Events:" or at the end of the file
                if(track != null && currentPath != null && currentVariant != null)
                {
                    bindings.bindingMap.set(SharedHelpers.toStr(currentPath) + "/" + SharedHelpers.toStr(currentVariant), track);
                    bindings.updateMaxTime(track);
                }
                //now read events.
                int eventModCount = lines.getTotalModCount();
                int eventIndex = 0;
                boolean readingEvents = false;
                while(lines.getTotalModCount() == eventModCount)
                {
                    if(eventIndex < lines.size())
                    {
                        String ln = (String)lines.get(eventIndex);
                        eventIndex++;
                        if(readingEvents)
                        {
                            if(StringExtensions.startsWith(SharedHelpers.trim(ln), "Time:", false))
                            {
                                //Time: 0,	Eventname: AttackAnimationApplyEffect,	Int: 1,	Float: 0.5,	String: 
                                String[] eventParts = SharedHelpers.split(SharedHelpers.trim(ln), ',');
                                String[] timeseg = SharedHelpers.split(eventParts[0], ':');
                                String timestr = SharedHelpers.trim(timeseg[1]);
                                float time_f = Float.parseFloat(StringSearch.trimToSequence(timestr).toString());
                                String[] src = SharedHelpers.split(eventParts[1], ':');
                                String nameseg = SharedHelpers.trim(src[1]);
                                src = SharedHelpers.split(eventParts[2], ':');
                                // The last three fields (Int, Float, String) are read and thrown
                                // away; only time and name are stored. A number that fails to
                                // parse there still aborts the load.
                                SharedHelpers.parseInt(SharedHelpers.trim(src[1]));
                                src = SharedHelpers.split(eventParts[3], ':');
                                String floseg = SharedHelpers.trim(src[1]);
                                Float.parseFloat(StringSearch.trimToSequence(floseg).toString());
                                src = SharedHelpers.split(eventParts[4], ':');
                                SharedHelpers.trim(src[1]);
                                anm_event evtObj = new anm_event();
                                evtObj.time = time_f;
                                evtObj.eventName = nameseg;
                                bindings.eventList.add(evtObj.copy());
                            }
                        }
                        else if(StringExtensions.startsWith(ln, "Events:", false))
                        {
                            readingEvents = true;
                        }
                        continue;
                    }
                    //every track is held at its last value until maxTime
                    AnimalDataEntry keyObjectEnumeration = bindings.bindingMap; //animal/variant
                    // Keys are copied to an array before any track is extended.
                    int keyCount = keyObjectEnumeration.entryList.size();
                    String[] keys = new String[keyCount];
                    for(int k = 0; k < keyCount; k++)
                    {
                        keys[k] = null;
                    }
                    Iterator iterator = keyObjectEnumeration.iterator();
                    int ind_keys = 0;
                    while(iterator.hasNext())
                    {
                        ((Object[])keys)[ind_keys] = ((MapEntry)iterator.next()).key;
                        ind_keys++;
                    }
                    for(int for_y = 0; for_y < keyCount; for_y++)
                    {
                        AnimationTrack animation = (AnimationTrack)keyObjectEnumeration.get(keys[for_y]);
                        ArrayList keyframes = animation.keyframes;
                        Keyframe[] _keyframes = (Keyframe[])keyframes.toArray(new Keyframe[0]);
                        // Pads a short track so that it holds its last value until maxTime.
                        // Example: maxTime 1.5 with a last keyframe at 1.2 and value 0.8 adds a
                        // key at (1.5, 0.8). Each track needs at least one keyframe, because its
                        // last one is read here.
                        if(_keyframes[keyframes.size() - 1].time < bindings.maxTime)
                        {
                            _keyframes = (Keyframe[])keyframes.toArray(new Keyframe[0]);
                            float lastV = _keyframes[keyframes.size() - 1].value;
                            float maxLU = bindings.maxTime;
                            Keyframe key = new Keyframe(maxLU, lastV, 0.0F, 0.0F);
                            key.weightedMode = 0;
                            key.inWeight = 0.33333334F;
                            key.outWeight = 0.33333334F;
                            animation.addKeyframe(key);
                        }
                    }
                    return bindings;
                }
                Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
                return null;
            }
            Errors.invalidOperation("Collection was modified; enumeration operation may not execute.");
            return null;
        }
        // A missing file returns null. The BetaSegment branch of loadMove then substitutes the
        // blank timeline, while AlphaSegment keeps the null.
        Engine.log(SharedHelpers.toStr(partialPath) + " does not exist");
        return null;
    }
    /**
     * Rebuilds the mesh on the first MeshFilter of prefab as a W×W grid of unit quads. Each quad
     * has its own four vertices, two triangles and UVs covering exactly one texel of a W×W
     * texture. The texture is filled with random light greys and point-filtered, so each grid cell
     * shows one flat shade. The prefab must have both a MeshFilter and a MeshRenderer.
     */
    public static void modifyPrefab(GameObject prefab, int W)
    {
        //creates the grid mesh on the fly
        ArrayList components = prefab.components;
        MeshFilter meshFilter = null;
        for(int c = 0; c < components.size(); c++)
        {
            Component component = (Component)components.get(c);
            if(component instanceof MeshFilter)
            {
                meshFilter = (MeshFilter)component;
                break;
            }
        }
        MeshRenderer meshRenderer = null;
        for(int c = 0; c < components.size(); c++)
        {
            Component component = (Component)components.get(c);
            if(component instanceof MeshRenderer)
            {
                meshRenderer = (MeshRenderer)component;
                break;
            }
        }
        //create new mesh and add data
        Mesh mesh = new Mesh();
        // Vertices are not shared between quads. For W = 5 that is 25 quads, 100 vertices, 150
        // triangle indices and 100 UVs.
        int totalV = W * W;
        Vector3[] vertices = new Vector3[totalV * 4];
        for(int v = 0; v < vertices.length; v++)
        {
            vertices[v] = new Vector3();
        }
        Integer[] triangles = new Integer[totalV * 3 * 2];
        for(int t = 0; t < triangles.length; t++)
        {
            triangles[t] = 0;
        }
        Vector2[] uvs = new Vector2[totalV * 4];
        for(int u = 0; u < uvs.length; u++)
        {
            uvs[u] = new Vector2();
        }
        int vertices_i = 0;
        int indices_i = 0;
        int uv_i = 0;
        int z = 0;
        while(z < W)
        {
            int x = 0;
            while(x < W)
            {
                // The z loop fills the x coordinate and the x loop fills the z coordinate, so the
                // rows run along the world x axis.
                vertices[vertices_i++] = new Vector3(z, 0, x);
                vertices[vertices_i++] = new Vector3(z + 1, 0, x);
                vertices[vertices_i++] = new Vector3(z + 1, 0, x + 1);
                // After three writes, vertices_i is base+3, so placeZ is base+4. The triangles
                // then use base+0, base+2, base+1 and base+0, base+3, base+2. For the first quad
                // that is (0,2,1) and (0,3,2).
                int placeZ = vertices_i + 1;
                vertices[vertices_i++] = new Vector3(z, 0, x + 1);
                
                triangles[indices_i++] = placeZ - 4; triangles[indices_i++] = placeZ - 2; triangles[indices_i++] = placeZ - 3;
                triangles[indices_i++] = placeZ - 4; triangles[indices_i++] = placeZ - 1; triangles[indices_i++] = placeZ - 2;
                
                // UVs divide by W so that each quad covers one texel. With W = 5, the cell at z=1,
                // x=2 spans u 0.2–0.4 and v 0.4–0.6.
                uvs[uv_i++] = new Vector2(z / (float)W, x / (float)W);
                uvs[uv_i++] = new Vector2((z + 1) / (float)W, x / (float)W);
                uvs[uv_i++] = new Vector2((z + 1) / (float)W, (x + 1) / (float)W);
                uvs[uv_i++] = new Vector2(z / (float)W, (x + 1) / (float)W);
                x++;
            }
            z++;
        }
        mesh.vertices = vertices;
        mesh.triangles = triangles;
        mesh.uvs = uvs;
        meshFilter.mesh = mesh;
        Texture2D texture = new Texture2D(W, W, true);
        Color[] colrs = new Color[totalV];
        for(int c = 0; c < totalV; c++)
        {
            colrs[c] = new Color(0.0F, 0.0F, 0.0F, 15);
        }
        int colorInd = 0;
        int i = 0;
        // Visits width × height texels, which equals W*W = totalV, so colorInd ends exactly at the
        // array's length. Each texel gets a random grey between 0.75 and 0.9, fully opaque.
        while(true)
        {
            texture.ensureCreated();
            if(i >= texture.width) break;
            int zZ = 0;
            while(true)
            {
                texture.ensureCreated();
                if(zZ >= texture.height) break;
                float ColVal = RandomRange.rangeFloat(0.75f, 0.9f);
                colrs[colorInd++] = new Color(ColVal, ColVal, ColVal, 1.0F);
                zZ++;
            }
            i++;
        }
        texture.setColors(colrs);
        texture.readable = true;
        // Point filtering keeps each texel a flat square, so neighbouring cells do not blend.
        texture.filterMode = FilterMode.Point;
        Material mat = meshRenderer.getMaterial();
        mat.setTexture("_MainTex", texture);
        MaterialSetUtil.Companion.attachMaterialDestroyer(meshRenderer);
    }
    /**
     * Sizes virtualMapSize from chunksPerSide, then builds one template floor with a 5×5 grid
     * mesh. From it, one chunk object per grid cell is cloned, positioned and registered in
     * floorChunks under "x,z". Finally the camera is centred. Reflection failures are rethrown
     * unchanged through sneakyThrow.
     */
    public final void createFloorMeshes()
    {
        try
        {
            // Each chunk is 5 units wide. The same width is used by the /5 in recalcFocusChunk and
            // the *5 in trySpawn. With 8 chunks per side, the map is 40 units across.
            virtualMapSize = chunksPerSide * 5;
            Object instantiatedPrefab = Engine.instantiate(prefab);
            GameObject floorPrefab = instantiatedPrefab instanceof GameObject ? (GameObject)instantiatedPrefab : null;
            floorPrefab.name = "simulator_floor(main prefab)";
            // All chunks clone this one template, so they share the same grid layout. Each clone
            // is built from the template after this call.
            modifyPrefab(floorPrefab, 5); // 5 x 5
            // The template is switched off. Each clone is switched on explicitly only after its
            // chunk fields and transform are set.
            floorPrefab.setActive(false);
            for(int x = 0; x < chunksPerSide; x++)
            {
                for(int z = 0; z < chunksPerSide; z++)
                {
                    String key = StringFormatter.concat(ProtoUtil.concat(SharedHelpers.toStr(x), ","), SharedHelpers.toStr(z));
                    Object instantiatedChunk = Engine.instantiate(floorPrefab);
                    GameObject newChunk = instantiatedChunk instanceof GameObject ? (GameObject)instantiatedChunk : null;
                    ArrayList components = newChunk.components;
                    newChunk.name = StringFormatter.concat(ProtoUtil.append("simulator_floor(", SharedHelpers.toStr(key)), ")");
                    // The chunk component is created reflectively and attached. It is then found
                    // again by scanning the object's components for the first SimulatorFloorChunk,
                    // and that found component is the one configured.
                    Component floorChunkInterpet = (Component)SimulatorFloorChunk.class.getDeclaredConstructor().newInstance();
                    GameLoop.addComponent(newChunk, floorChunkInterpet);
                    SimulatorFloorChunk floorChunkInterpet2 = null;
                    for(int c = 0; c < components.size(); c++)
                    {
                        Component component = (Component)components.get(c);
                        if(component instanceof SimulatorFloorChunk)
                        {
                            floorChunkInterpet2 = (SimulatorFloorChunk)component;
                            break;
                        }
                    }
                    // Offset and virtual coordinates both start at the cell's grid position.
                    // trySpawn later reads virtualX and virtualZ to place fighters.
                    floorChunkInterpet2.offsetX = x; floorChunkInterpet2.offsetZ = z;
                    floorChunkInterpet2.virtualX = x; floorChunkInterpet2.virtualZ = z;
                    // Chunk (x, z) sits at world (5x, 0, 5z), so chunk (2, 3) covers x 10–15 and z
                    // 15–20.
                    newChunk.getTransform().setWorldPosition(new Vector3(5 * x, 0, 5 * z));
                    newChunk.getTransform().setWorldRotation(new Quaternion(0, 0, 0, 1));
                    Transform transform = newChunk.getTransform();
                    Vector3 scale = transform.localScale;
                    // The scale is reset, and the matrix rebuilt, only when some axis differs from
                    // 1. Any other scale would break the 5-unit spacing.
                    if(scale.x != 1.0F || scale.y != 1.0F || scale.z != 1.0F)
                    {
                        transform.localScale = new Vector3(1, 1, 1);
                        transform.updateMatrix();
                    }
                    newChunk.setActive(true);
                    Component chunkComponent = null;
                    for(int c = 0; c < components.size(); c++)
                    {
                        Component component = (Component)components.get(c);
                        if(component instanceof SimulatorFloorChunk)
                        {
                            chunkComponent = component;
                            break;
                        }
                    }
                    floorChunks.add(key, chunkComponent);
                }
            }
            // For the 2×2 grid that init builds, virtualMapSize is 10 and the camera starts at (5,
            // 0, 5).
            cameraPosition = new Vector3(virtualMapSize / 2.0f, 0, virtualMapSize / 2.0f);
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Re-derives maxVirtualW from the live fighter counts at most once every 100 calls. cooldown
     * starts at 0, so the first call checks. After a check, cooldown is set to 100 and immediately
     * decremented to 99.
     */
    public final void tryAdjustVirtualMapSize()
    {
        if(cooldown == 0)
        {
            int max_fighters = team1Count + team2Count;
            int count = 0;
            int Z = 1;
            // Examples: 600 fighters exceed 500 but not 4500, giving 1. 5000 exceed 500 and 4500
            // but not 12500, giving 2.
            while(max_fighters > 500 * Z * Z)
            {
                count++;
                Z += 2;
            }
            if(maxVirtualW != count)
            {
                maxVirtualW = count;
                // On a change, each chunk offset moves one step toward zero, and an offset already
                // at zero stays there.
                if(chunkOffsetX > 0) chunkOffsetX--;
                else if(chunkOffsetX < 0) chunkOffsetX++;
                if(chunkOffsetZ > 0) chunkOffsetZ--;
                else if(chunkOffsetZ < 0) chunkOffsetZ++;
                Engine.log(ProtoUtil.append("max_virtual_w changed (", SharedHelpers.toStr(count)) + ")");
            }
            cooldown = 100;
        }
        cooldown--;
    }
    /**
     * Shows the remaining counts, not the spawned ones. It requires createFighters to have found
     * both counter texts.
     */
    public final void redrawCounts()
    {
        team1CounterText.setText(String.valueOf(SharedHelpers.toStr(Integer.valueOf(team1Count))));
        team2CounterText.setText(String.valueOf(SharedHelpers.toStr(Integer.valueOf(team2Count))));
    }
    
    /**
     * Invoked through callMethod as "Update". It places the camera at cameraPosition plus the
     * scaled offset, aims it at cameraPosition, and rebuilds cameraVelocity from the W/S/A/D keys,
     * normalised so that diagonal movement is no faster than straight. It also refreshes the FPS
     * label when one is bound.
     */
    @Override
    public final void onDestroy()
    {
        Component camera = CameraAccess.main();
        camera.getTransform().setWorldPosition(cameraPosition.plus(cameraOffset.times(cameraLerp)));
        Component camera1 = CameraAccess.main();
        camera1.getTransform().lookAt(cameraPosition.copy(), new Vector3(0, 1, 0));
        // Velocity is rebuilt from zero each call, so releasing all keys stops the camera on the
        // next movement step.
        cameraVelocity = new Vector3(0, 0, 0);
        if(Globals.pendingSet.contains(KeyCode.W.value))
        {
            cameraVelocity = new Vector3(cameraVelocity.x + 0, cameraVelocity.y + 0, cameraVelocity.z + 1);
        }
        if(Globals.pendingSet.contains(KeyCode.S.value))
        {
            cameraVelocity = new Vector3(cameraVelocity.x + 0, cameraVelocity.y + 0, cameraVelocity.z + -1);
        }
        if(Globals.pendingSet.contains(KeyCode.A.value))
        {
            cameraVelocity = new Vector3(cameraVelocity.x + -1, cameraVelocity.y + 0, cameraVelocity.z + 0);
        }
        if(Globals.pendingSet.contains(KeyCode.D.value))
        {
            cameraVelocity = new Vector3(cameraVelocity.x + 1, cameraVelocity.y + 0, cameraVelocity.z + 0);
        }
        cameraVelocity = cameraVelocity.normalized().copy();
        float dt = Time.deltaTime();
        // smoothedFps holds a smoothed frame duration, so its reciprocal is frames per second. For
        // example, 0.0167 s gives about 59.9, shown as "60 FPS" after the ceiling.
        smoothedFps = ProtoUtil.lerp(dt, smoothedFps, 0.1f, smoothedFps);
        float fps = (smoothedFps);
        fps = 1 / fps;
        if(!SharedHelpers.isNull(fpsText))
        {
            StringUtils.setText(SharedHelpers.toStr(SharedHelpers.toStr((float)Math.ceil(fps))), " FPS", fpsText);
        }
    }
    
    /**
     * Invoked through callMethod as "FixedUpdate". It moves the camera 0.1 units per call along
     * cameraVelocity. frameCountdown starts at 0, so the focus is recomputed on the first call and
     * then on every fifth call: 0, then 4, 3, 2, 1, then 0 again.
     */
    @Override
    public final void onPostRender()
    {
        cameraPosition = cameraPosition.plus(cameraVelocity.times(0.1f));
        if(frameCountdown <= 0)
        {
            recalcFocusChunk();
            frameCountdown = 5;
        }
        frameCountdown--;
    }
    /**
     * Call counter for tryAdjustVirtualMapSize. A check runs when it reaches 0.
     */
    public int cooldown;
	public int maxVirtualW;
	/**
	 * Counts how many whole map widths the wrapped camera has moved along x (chunkOffsetZ does the
	 * same along z). recalcFocusChunk changes it by ±1 per wrap, and tryAdjustVirtualMapSize moves
	 * it toward zero.
	 */
	public int chunkOffsetX;
	public int chunkOffsetZ;
	/**
	 * Starting fighters per team. init sets both to 7, and createFighters copies them into the
	 * counts.
	 */
	public byte team1Size;
	public byte team2Size;
	public boolean wrapVirtualMap;
	public AnimationTrack moveData;
	/**
	 * Fighters each team still counts, shown by redrawCounts. trySpawn stops a team once
	 * team1Spawned or team2Spawned reaches it.
	 */
	public int team1Count;
	public int team2Count;
	public int team1Spawned;
	public int team2Spawned;
	public Sprite team1Sprite;
	public Sprite team2Sprite;
	public String team1Animal;
	public String team1Variant;
	public String team2Animal;
	public String team2Variant;
	public TextMeshProUGUI team1CounterText;
	public TextMeshProUGUI team2CounterText;
	public TextMeshProUGUI fpsText;
	/**
	 * A smoothed frame duration in seconds, despite its name. onDestroy shows its reciprocal.
	 */
	public float smoothedFps;
	public int frameCountdown;
	public GameObject particlePrefabQuads;
	public GameObject prefab;
	public GameObject fighterContainer;
	public GameObject projectilePrefab;
	public Material particleMaterial;
	
    public int viewportW;
    /**
     * Chunks left out of view by the last onFocusChunkChanged pass. trySpawn picks from them when
     * spawning near the focus.
     */
    public ModCountArrayList pendingChunks;
    public Vector3 cameraVelocity;
    
    /**
     * cameraOffset is scaled by this each frame, so changing either one moves the camera's
     * distance from its focus point.
     */
    public final float cameraLerp;
    public final Vector3 cameraOffset;
    /**
     * Fighter definitions keyed "animal x variant", filled by createFighters.
     */
    public final AnimalDataEntry fighterData;
    public int viewportForward;
    public int viewportBack;
    
    /**
     * Width of the whole floor in world units: chunksPerSide * 5, set by createFloorMeshes.
     */
    public static int virtualMapSize;
	/**
	 * Chunks along each side of the square grid. init overwrites the default of 8 before any chunk
	 * is built, and recalcFocusChunk uses it as the wrap width.
	 */
	public static int chunksPerSide = 8;
    /**
     * The point the camera looks at. Its y is reset to 0 whenever recalcFocusChunk wraps it.
     */
    public Vector3 cameraPosition;
    public int focusChunkX;
    public int focusChunkZ;
    /**
     * Lists the names under which values are exposed to outside code. Each entry pairs a name and
     * a type with a getter and a setter, picked by the byte codes that those accessor classes
     * interpret.
     */
    public final static FieldInfo fieldInfos[] =
    {
        new FieldInfo("singular_particle_prefab_quads", new AutoInstObject(ClassRefs.of(GameObject.class)), new SimulatorFieldGetter((byte)14), new SimulatorFieldSetter((byte)2), (byte)2),
        new FieldInfo("floor_chunk_prefab", new AutoInstObject(ClassRefs.of(GameObject.class)), new SimulatorFieldGetter((byte)21), new SimulatorFieldSetter((byte)13), (byte)2),
        new FieldInfo("simulator_fighter_prefab", new AutoInstObject(ClassRefs.of(GameObject.class)), new SimulatorFieldGetter((byte)26), new SimulatorFieldSetter((byte)14), (byte)2),
        new FieldInfo("fighter_projectile_prefab", new AutoInstObject(ClassRefs.of(GameObject.class)), new SimulatorFieldGetter((byte)27), new SimulatorFieldSetter((byte)15), (byte)2),
        
        new FieldInfo("particle_3d_mat", new AutoInstObject(ClassRefs.of(Material.class)), new SimulatorFieldGetter((byte)28), new SimulatorFieldSetter((byte)16), (byte)2),
        new FieldInfo("focus_chunk_x", FieldType.INT, new SimulatorFieldGetter((byte)19), new SimulatorFieldSetter((byte)11), (byte)2),
        new FieldInfo("focus_chunk_z", FieldType.INT, new SimulatorFieldGetter((byte)29), new SimulatorFieldSetter((byte)17), (byte)2),
        new FieldInfo("viewport_forward", FieldType.INT, new AccessorDispatcher((byte)0), new SimulatorFieldSetter((byte)18), (byte)2),
        new FieldInfo("viewport_back", FieldType.INT, new AccessorDispatcher((byte)1), new SimulatorFieldSetter((byte)19), (byte)2),
        new FieldInfo("viewport_W", FieldType.INT, new AccessorDispatcher((byte)2), new SimulatorFieldSetter((byte)1), (byte)2),
        new FieldInfo("max_virtual_w", FieldType.INT, new SimulatorFieldGetter((byte)15), new SimulatorFieldSetter((byte)3), (byte)2),
        new FieldInfo("virtual_x", FieldType.INT, new SimulatorFieldGetter((byte)16), new SimulatorFieldSetter((byte)4), (byte)2),
        new FieldInfo("virtual_z", FieldType.INT, new SimulatorFieldGetter((byte)17), new SimulatorFieldSetter((byte)5), (byte)2),
        new FieldInfo("fighter_bounce_y", FieldType.FLOAT, new SimulatorFieldGetter((byte)18), new SimulatorFieldSetter((byte)6), (byte)2),
        new FieldInfo("team_1_remains", FieldType.INT, new SimulatorFieldGetter((byte)20), new SimulatorFieldSetter((byte)7), (byte)2),
        new FieldInfo("team_2_remains", FieldType.INT, new SimulatorFieldGetter((byte)22), new SimulatorFieldSetter((byte)8), (byte)2),
        new FieldInfo("team_1_spawned", FieldType.INT, new SimulatorFieldGetter((byte)23), new SimulatorFieldSetter((byte)9), (byte)2),
        new FieldInfo("team_2_spawned", FieldType.INT, new SimulatorFieldGetter((byte)24), new SimulatorFieldSetter((byte)10), (byte)2),
        new FieldInfo("fpsText", new AutoInstObject(ClassRefs.of(TextMeshProUGUI.class)), new SimulatorFieldGetter((byte)25), new SimulatorFieldSetter((byte)12), (byte)2)
    };
    //key format: x,z
    public final AnimalDataEntry floorChunks = new AnimalDataEntry();
    
    @Override
    public final FieldInfo[] getFieldBindings() { return fieldInfos; }
    /**
     * Dispatches by method name. The argument count must match, and each argument must be of the
     * expected type or, for reference types, null. Void methods return Unit.INSTANCE. Any
     * mismatch, or an unknown name, falls through to EMPTY_RESULT.
     */
    @Override
    public final Object callMethod(String methodName, Object[] args) {
        switch(methodName)
        {
            case "LoadBindings":
            {
                if(args.length == 1)
                {
                    if((args[0] instanceof String || args[0] == null))
                    {
                        return SimulatorLogic.loadBindings((String)args[0]);
                    }
                }
            } break;
            // "Update" is served by onDestroy, which does the per-frame camera work, and
            // "FixedUpdate" is served by onPostRender.
            case "Update":
            {
                if(args.length == 0)
                {
                    this.onDestroy();
                    return Unit.INSTANCE;
                }
            } break;
            case "FixedUpdate":
            {
                if(args.length == 0)
                {
                    this.onPostRender();
                    return Unit.INSTANCE;
                }
            } break;
            case "BlankBetaSegmentBindings":
            {
                if(args.length == 0)
                {
                    return SimulatorLogic.createBlankBetaSegmentBindings();
                }
            } break;
            case "LoadMoveIntro":
            {
                if(args.length == 1)
                {
                    if((args[0] instanceof String || args[0] == null))
                    {
                        return SimulatorLogic.loadMoveIntro((String)args[0]);
                    }
                }
            } break;
            // "TempLoadDataFile" reads the stats file through loadStatsPair.
            case "TempLoadDataFile":
            {
                if(args.length == 2)
                {
                    if((args[0] instanceof String || args[0] == null) && (args[1] instanceof String || args[1] == null))
                    {
                        return SimulatorLogic.loadStatsPair((String)args[0], (String)args[1]);
                    }
                }
            } break;
            case "OnFocusChunkChanged":
            {
                if(args.length == 0)
                {
                    this.onFocusChunkChanged();
                    return Unit.INSTANCE;
                }
            } break;
            case "CreateFighters":
            {
                if(args.length == 0)
                {
                    this.createFighters();
                    return Unit.INSTANCE;
                }
            } break;
            case "CreateFloorMeshes":
            {
                if(args.length == 0)
                {
                    this.createFloorMeshes();
                    return Unit.INSTANCE;
                }
            } break;
            case "Init":
            {
                if(args.length == 0)
                {
                    this.init();
                    return Unit.INSTANCE;
                }
            } break;
            case "ModifyPrefab":
            {
                if(args.length == 2)
                {
                    if((args[0] instanceof GameObject || args[0] == null) && (args[1] instanceof Integer))
                    {
                        SimulatorLogic.modifyPrefab((GameObject)args[0], (Integer)args[1]);
                        return Unit.INSTANCE;
                    }
                }
            } break;
            case "RedrawCounts":
            {
                if(args.length == 0)
                {
                    this.redrawCounts();
                    return Unit.INSTANCE;
                }
            } break;
            // "CheckMoveFor" maps to hasAnyTarget. Each target may be passed as an apply_target or
            // as an Integer, which is converted through fromValue.
            case "CheckMoveFor":
            {
                if(args.length == 4)
                {
                    if((args[0] instanceof FighterMove || args[0] == null) && (args[1] instanceof Integer || args[1] instanceof apply_target) && (args[2] instanceof Integer || args[2] instanceof apply_target) && (args[3] instanceof Integer || args[3] instanceof apply_target))
                    {
                        apply_target arg1 = (args[1] instanceof Integer)
                                    ? apply_target.Companion.fromValue((Integer)args[1]) :
                                    (apply_target)args[1];
                        apply_target arg2 = (args[2] instanceof Integer)
                                    ? apply_target.Companion.fromValue((Integer)args[2]) :
                                    (apply_target)args[2];
                        apply_target arg3 = (args[3] instanceof Integer)
                                    ? apply_target.Companion.fromValue((Integer)args[3]) :
                                    (apply_target)args[3];
                        return SimulatorLogic.hasAnyTarget((FighterMove)args[0], arg1, arg2, arg3);
                    }
                }
            } break;
            case "TempLoadImage":
            {
                if(args.length == 2)
                {
                    if((args[0] instanceof String || args[0] == null) && (args[1] instanceof String || args[1] == null))
                    {
                        return SimulatorLogic.tempLoadImage((String)args[0], (String)args[1]);
                    }
                }
            } break;
            case "LoadFighterData":
            {
                if(args.length == 1)
                {
                    if((args[0] instanceof AnimalImageStatsPair || args[0] == null))
                    {
                        return SimulatorLogic.loadFighterData((AnimalImageStatsPair)args[0]);
                    }
                }
            } break;
            case "LoadMove":
            {
                if(args.length == 1)
                {
                    if((args[0] instanceof String || args[0] == null))
                    {
                        return SimulatorLogic.loadMove((String)args[0]);
                    }
                }
            } break;
            case "RecalcFocusChunk":
            {
                if(args.length == 0)
                {
                    this.recalcFocusChunk();
                    return Unit.INSTANCE;
                }
            } break;
            case "TrySpawn":
            {
                if(args.length == 2)
                {
                    if((args[0] instanceof Integer) && (args[1] instanceof Boolean))
                    {
                        return this.trySpawn((Integer)args[0], (Boolean)args[1]);
                    }
                }
            } break;
            case "TryAdjustVirtualMapSize":
            {
                if(args.length == 0)
                {
                    this.tryAdjustVirtualMapSize();
                    return Unit.INSTANCE;
                }
            } break;
            default:
                break;
        }
        return MonoBehaviour.EMPTY_RESULT;
    }

    //rethrows checked exceptions from reflection without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // Declaring a RuntimeException return type lets callers write throw sneakyThrow(...),
        // which marks the end of their code path.
        throw (T)thrown;
    }
}
