package unnamed

// Wi-Fi 频率（MHz）所在的频段
val Int.isBand24g: Boolean
    get() = this in 2400..2500

val Int.isBand5g: Boolean
    get() = this in 4900..5900
