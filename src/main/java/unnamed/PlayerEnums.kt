/*
 * Groups enums for player orientation, play or pause state, and playback events.
 */
package unnamed

class PlayerEnums {
    enum class Orientation {
        LANDSCAPE, PORTRAIT
    }

    enum class PlayState {
        PLAY, PAUSE
    }

    enum class PlaybackEvent {
        START, PROGRESS, END
    }
}
