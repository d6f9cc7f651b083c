package unnamed;

/** Posted when the game page reports its launch; subscribers of EventData receive it too. */
public class GamePageShowEvent extends EventData {
    public GamePageShowEvent(int code) {
        super(code);
    }
}
