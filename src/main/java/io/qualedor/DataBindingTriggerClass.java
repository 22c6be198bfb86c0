package io.qualedor;

/**
 * Class that handles triggering the generation of data binding code.
 */
public class DataBindingTriggerClass {
}
