package unnamed;

/** An EventBus event with a code (10000: the game page has launched). */
public class EventData {
    private final int code;

    public EventData(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
