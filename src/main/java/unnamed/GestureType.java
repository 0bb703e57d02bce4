package unnamed;

public enum GestureType {
    NONE,
    SHAKE,    // 흔들기
    FLICK     // 스냅(튕기기)
}
