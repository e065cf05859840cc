/*
 * Holds one fixed reference to a MeasurementService.
 */
package measurement;

public class MeasurementHolder {
    public final MeasurementService service;

    public MeasurementHolder(MeasurementService service) {
        this.service = service;
    }
}
