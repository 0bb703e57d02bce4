/*
 * Lets the user drag a RectTransform vertically and keeps it gliding after release. Drag events
 * map the pointer into the parent's canvas space, move the object by the vertical change clamped
 * to minY and maxY, and measure a velocity. The Update message runs onDestroy, which, while no
 * drag is active, moves the object by that velocity each step and decays it toward zero. The
 * handlers share dragging, velocity and lastPosition, and the engine reaches them all through
 * callMethod.
 */
package dranonor.game;

import dranonor.engine.Canvas;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.RectTransform;
import dranonor.engine.Transform;

import unnamed.BeginDragHandler;
import unnamed.CanvasLookup;
import unnamed.CanvasRenderer;
import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.DragHandler;
import unnamed.FieldGetter3;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.ResultCallback5;
import unnamed.ThreeBuffers;
import unnamed.Time;
import unnamed.Unit;
import unnamed.Vector2;
import unnamed.Vector3;

public class ScrollText extends MonoBehaviour implements DragHandler, BeginDragHandler, ResultCallback5 {

    public static final FieldInfo[] serializedFields;

    // Serialized field table: name, type, getter, setter and binding kind
    static {
        FieldInfo scrollObj, minY, maxY, decelerationRate;
        FieldInfo[] fields = new FieldInfo[4];

        scrollObj = new FieldInfo("scroll_obj",             new ComponentTypeRef(ClassRefs.of(RectTransform.class)), new FieldGetter3((byte) 22), (o, v) -> { ((ScrollText) o).scrollObj = (RectTransform) v; return Unit.INSTANCE; }, (byte) 2);
        fields[0] = scrollObj;
        minY = new FieldInfo("minY",                        FieldType.FLOAT, new FieldGetter3((byte) 23), (o, v) -> { ((ScrollText) o).minY = (Float) v; return Unit.INSTANCE; }, (byte) 2);
        fields[1] = minY;
        maxY = new FieldInfo("maxY",                        FieldType.FLOAT, new FieldGetter3((byte) 24), (o, v) -> { ((ScrollText) o).maxY = (Float) v; return Unit.INSTANCE; }, (byte) 2);
        fields[2] = maxY;
        decelerationRate = new FieldInfo("decelerationRate",FieldType.FLOAT, new FieldGetter3((byte) 25), (o, v) -> { ((ScrollText) o).decelerationRate = (Float) v; return Unit.INSTANCE; }, (byte) 2);
        fields[3] = decelerationRate;

        serializedFields = fields;
    }

    @Override
    public final FieldInfo[] getFieldBindings() {
        return ScrollText.serializedFields;
    }

    public boolean dragging;
    public RectTransform scrollObj;
    /**
     * Bounds on the object's local y. onDrag and onDestroy clamp to them, and reaching either
     * bound in onDestroy stops the glide.
     */
    public float maxY = 1152;
    public float minY;

    /**
     * Vertical speed in local units per second, taken from the last drag step and decayed after
     * release.
     */
    public float velocity;
    public float decelerationRate = 5;
    /**
     * Pointer position in the parent's canvas space at the previous drag event; each delta is
     * measured from it.
     */
    public Vector2 lastPosition = new Vector2();

    // Dispatches engine messages (update and drag events) by name
    @Override
    public final Object callMethod(String methodKey, Object[] args) {
        // OnEndDrag is routed to onResult and Update to onDestroy; unmatched names or arguments
        // return EMPTY_RESULT.
        switch(methodKey){

            case "OnBeginDrag":
                if(args.length == 1 && (args[0] == null || args[0] instanceof ThreeBuffers)){
                    this.onBeginDrag((ThreeBuffers) args[0]);
                    return Unit.INSTANCE;
                }
                break;
            case "OnDrag":
                if(args.length == 1 && (args[0] == null || args[0] instanceof ThreeBuffers)){
                    this.onDrag((ThreeBuffers) args[0]);
                    return Unit.INSTANCE;
                }
                break;
            case "OnEndDrag":
                if(args.length == 1 && (args[0] == null || args[0] instanceof ThreeBuffers)){
                    this.onResult((ThreeBuffers) args[0]);
                    return Unit.INSTANCE;
                }
                break;
            case "Update":
                if(args.length == 0){
                    this.onDestroy();
                    return Unit.INSTANCE;
                }
                break;
        }
        return EMPTY_RESULT;
    }

    // Inertial scrolling: moves by the remaining velocity and decelerates it
    @Override
    public final void onDestroy() {
        if(!this.dragging && Math.abs(this.velocity) > 0.1f){
            Vector3 pos = this.scrollObj.getLocalPosition();
            // Position advances by velocity times the step length. Example: velocity 200 and a
            // step of 0.02 move y up by 4.
            float moved = Time.getStepDelta() * this.velocity + pos.y;
            pos.y = moved;
            float clamped;
            if(moved < this.minY){
                clamped = this.minY;
            }else if(moved > this.maxY){
                clamped = this.maxY;
            }else{
                clamped = moved;
            }
            // Hitting a bound pins the object there and zeroes velocity, so the next Update ends
            // the glide.
            if(clamped != moved){
                pos.y = clamped;
                this.velocity = 0;
            }
            this.scrollObj.setLocalPosition(pos);
            // t is the share of velocity removed this step, held within 0 to 1. With
            // decelerationRate 5 and a 0.02 step, t is 0.1 and velocity 200 becomes 180.
            float step = this.decelerationRate * Time.getStepDelta();
            float t;
            if(step < 0.0f){
                t = 0.0f;
            }else if(step > 1.0f){
                t = 1.0f;
            }else{
                t = step;
            }
            // Linear interpolation toward zero, equal to velocity * (1 - t).
            this.velocity = t * (0.0f - this.velocity) + this.velocity;
            return;
        }
        // Once below 0.1, the remaining speed is dropped so the glide ends instead of creeping.
        if(!this.dragging){
            this.velocity = 0.0f;
        }
    }

    @Override
    public final void onDrag(ThreeBuffers eventData) {
        Canvas c;
        Transform temp;
        RectTransform t;
        Vector2 pointerInfo;

        // The pointer is mapped into the parent's rectangle, the same space as the object's local
        // position. A parent that is not a RectTransform is passed on as null.
        temp = this.scrollObj.parent;

        if(temp instanceof RectTransform){
            t = (RectTransform) temp;
        }else{
            t = null;
        }

        pointerInfo = eventData.first.getPosition();
        c = CanvasLookup.findCanvas(t);

        if(c != null){
            Vector2 pos;
            // If no canvas is found or the point cannot be mapped, the event is ignored and
            // lastPosition keeps its old value.
            pos = CanvasRenderer.screenToCanvasPoint(t, pointerInfo.x, pointerInfo.y, c);

            if(pos != null){
                // Only the y part of the change is used; horizontal movement is ignored.
                Vector2 delta = pos.subtract(this.lastPosition);
                Vector3 moved = this.scrollObj.getLocalPosition();

                moved.y = moved.y + delta.y;
                if(moved.y < this.minY){
                    moved.y = this.minY;
                }else if(moved.y > this.maxY){
                    moved.y = this.maxY;
                }
                this.scrollObj.setLocalPosition(moved);

                // Velocity is the last delta divided by the step time, so the release speed
                // reflects only the final drag event. A zero step gives 0 rather than dividing by
                // zero.
                if((Time.getStepDelta() > 0.0f)){
                    this.velocity = delta.y / Time.getStepDelta();
                }else{
                    this.velocity = 0.0f;
                }

                // Copied so the next delta is measured from this event's point.
                this.lastPosition = pos.copy();
            }
        }
    }

    @Override
    public final void onBeginDrag(ThreeBuffers eventData) {
        // Grabbing stops any glide at once and marks dragging, so onDestroy leaves the position
        // alone.
        dragging = true;
        velocity = 0.0f;
        Canvas c;
        Transform temp;
        RectTransform t;
        Vector2 pointerInfo;

        temp = this.scrollObj.parent;

        if(temp instanceof RectTransform){
            t = (RectTransform) temp;
        }else{
            t = null;
        }

        pointerInfo = eventData.first.getPosition();
        c = CanvasLookup.findCanvas(t);

        if(c != null){
            Vector2 pos;
            pos = CanvasRenderer.screenToCanvasPoint(t, pointerInfo.x, pointerInfo.y, c);

            if(pos != null){
                // Sets the reference for the first onDrag delta. Without it, the first move would
                // jump by the distance from where the previous drag ended.
                this.lastPosition = pos;
            }
        }
    }

    @Override
    public final void onResult(ThreeBuffers eventData) {
        // Clearing the flag lets onDestroy continue with the velocity from the last drag event.
        this.dragging = false;
    }
}
