/*
 * Stores the chosen pressure and wind-speed units under fixed keys, and maps temperature names or
 * degree symbols to Fahrenheit or Celsius; any other temperature string leaves the unit unchanged.
 */
package unnamed;

public final class UnitSettings {

  public static void setPressureUnit(String s) {
    KeyValueStore2.putString2("pressureUnit", s);
  }

  public static void setWindSpeedUnit(String s) {
    KeyValueStore2.putString2("windspeedUnit", s);
  }

  public static void setTemperatureUnit(String s) {
    if (ConditionSourceHelper.FAHRENHEIT.equals(s) || "°F".equals(s)) {
      ConditionSourceHelper.setTempUnit(ConditionSourceHelper.FAHRENHEIT);
    } else if (ConditionSourceHelper.CELSIUS.equals(s) || "°C".equals(s)) {
      ConditionSourceHelper.setTempUnit(ConditionSourceHelper.CELSIUS);
    }
  }
}
