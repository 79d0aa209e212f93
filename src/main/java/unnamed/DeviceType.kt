package unnamed

enum class DeviceType { Phone, Desktop, Tv, Other }
