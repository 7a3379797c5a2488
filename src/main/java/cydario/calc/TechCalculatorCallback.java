/*
 * Hands a calculation result to the calculator's updateListener with no bundle. The callback field
 * is neither checked nor used, so the calculator's listener must be set before the result arrives.
 */
package cydario.calc;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TechCalculatorCallback extends AbstractAsyncServiceCallback {
    public final TechCalculator calculator;

    public TechCalculatorCallback(TechCalculator techCalculator, ViewController.Callback callback) {
        super(callback);
        this.calculator = techCalculator;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        this.calculator.updateListener.onResult(result, null);
    }
}
