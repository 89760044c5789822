package cynenia.missilewar;

//Dummy class to trigger DataBinding
public class DataBindingTriggerClass {
}
