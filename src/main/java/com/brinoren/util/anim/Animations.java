/*
 * Maps each constant to an animator class and builds a fresh instance of that class by reflection
 * whenever one is requested.
 */
package com.brinoren.util.anim;

public enum Animations {
    BounceAnimation(BounceAnimation.class),
    PulseAnimation(PulseAnimator.class);

    private Class animationClass;

    private Animations(Class clazz){
        animationClass = clazz;
    }

    public BaseViewAnimator getAnimator(){
        try{
            // The class needs a public no-argument constructor, and any failure becomes an Error.
            return (BaseViewAnimator) animationClass.newInstance();
        } catch (Exception e){
            throw new Error("Can not init animatorClazz instance");
        }
    }

}
