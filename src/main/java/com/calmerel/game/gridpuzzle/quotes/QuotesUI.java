/*
 * Builds the quotes screen: gathers which poems to show, slides in a top bar and back button,
 * fades in the profile bar and a QuoteBox, and plays the reverse animations when leaving. If the
 * best-scores flag QuotesAllShown is set, every poem is listed. Otherwise the list is the union of
 * the poems shown in each profile. With no poems, no QuoteBox is made and init() shows a pop-up
 * that returns to the main menu.
 */
package com.calmerel.game.gridpuzzle.quotes;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.calmerel.game.gridpuzzle.AnimationTime;
import com.calmerel.game.gridpuzzle.ConstantAsset;
import com.calmerel.game.gridpuzzle.Poems;
import com.calmerel.game.gridpuzzle.drpopup.DrPopUp;
import com.calmerel.game.gridpuzzle.menu.ButtonBack;
import com.calmerel.game.gridpuzzle.menu.MainMenuGP;
import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.game.gridpuzzle.profile.structure.Profile;
import com.calmerel.game.gridpuzzle.profile.ui.FadeInOut;
import com.calmerel.game.gridpuzzle.profile.ui.ProfileBar;
import com.calmerel.helpers.Helper;
import com.calmerel.pgf2d.elements.animation.tween.presets.TweenPresetsCharacter2D;
import com.calmerel.pgf2d.elements.base.PGFSceneElement;
import com.calmerel.pgf2d.elements.character2D.Character2D;

import java.util.ArrayList;
import java.util.HashMap;

public class QuotesUI extends PGFSceneElement{

	private HashMap<String, Profile> profiles;
	QuoteBox quoteBox;
	Character2D twinCharacter;
	private ArrayList<Integer> poemsToShow = new ArrayList<Integer>();
	FadeInOut fade = new FadeInOut();
	Character2D topBar;
	
	ProfileBar profileBar;
	
	ButtonBack back;
	
	
	public QuotesUI() {
		super();
		
		/**
		 * top navigation 
		 */
		topBar = new Character2D(0, Helper.getScreenHeight() + 78, Helper.getScreenWidth(), 78, 1, ConstantAsset.TopBar);
		addElement(topBar);
		
		profileBar = new ProfileBar("quotes");
		addElement(profileBar);
		// Hidden until the top bar's tween ends and fades it in.
		profileBar.setOpacityWithChilds(0);
		
		// Starts off-screen to the left at x = -250; init() moves it to (10, 10).
		back = new ButtonBack(-250, 10, 
				  				   325, 
				  				   84, 
				  				   1, ConstantAsset.GRID_COMMON_BACK_BUTTON);//buttons
		addElement(back);

		getAllQuotes();
	}
	
	private void getAllQuotes()
	{
		if(ProfileManager.getInstance().bestScores.QuotesAllShown)
		{
			// Lists every index from 0 to Poems.poems.length - 1.
			poemsToShow.clear();
			for(int i = 0; i < Poems.poems.length; ++i)
				poemsToShow.add(i);
		}
		else
		{
			profiles = ProfileManager.getInstance().profiles.getProfiles();
			
			// go through all profiles
	    	for (Object s : ProfileManager.getInstance().profiles.getProfiles().keySet().toArray()) 
	    	{
	    		// get current profile name
	    		String profileName = (String)s;
				
	    		// get the profile
	    		ArrayList<Integer> poemsShown = ProfileManager.getInstance().getProfile(profileName).poemsShown;
				// The first profile with any shown poems is copied whole, and later profiles add
				// only ids not yet present, keeping first-seen order. For example, [2, 0] then [0,
				// 5] gives [2, 0, 5].
				if(poemsToShow.size() < 1)
				{
					poemsToShow = new ArrayList<Integer>(poemsShown);
				}
				else
				{
					for(int poemId: poemsShown)
					{
						if(!poemsToShow.contains(poemId))
							poemsToShow.add(poemId);
					}
					
				}
	    	}
		}
		
		
		// QuoteBox needs at least one entry, so an empty list leaves quoteBox null.
		if(poemsToShow.size() > 0)
			addQuoteBox();
	}
	
	private void addQuoteBox()
	{
		quoteBox = new QuoteBox(5, poemsToShow);
		addElement(quoteBox);
	}
	
	public void init(){
		super.init();
		final float btnAnimPeriod = 0.75f;
		
		// The profile bar fades in only after the top bar finishes its 0.75 slide.
		Tween.to(topBar, 8, btnAnimPeriod).target(0, Helper.getScreenHeight()-78).ease(TweenEquations.easeOutQuad).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				//text fade in
				fade.fadeIn(profileBar, null, AnimationTime.TextFadeIn, true, 0);
			}
		});
		
		//back
		back.setOpacityWithChilds(0);
		TweenPresetsCharacter2D.moveTo(back, 10, 10, AnimationTime.BtnAnimation);
		fade.fadeIn(back, null, AnimationTime.FadeIn, true, 0);
	
		// fade in quote box
		if(quoteBox != null)
		{
			quoteBox.setOpacityWithChilds(0);
			// Fades in over 1.5 times the usual fade-in time.
			fade.fadeIn(quoteBox, null, AnimationTime.FadeIn * 1.5F, true, 0);
		}
		
		// When no quotes are unlocked, pressing OK loads a new main menu scene.
		if(poemsToShow.size() < 1)
		{
			  DrPopUp popUp = new DrPopUp(false, 10, "Please play career to unlock quotes", 35, this){
				    public void okPressed(){
				        super.okPressed();
		                Helper.LoadScene(new MainMenuGP());
		      
			    }
			  };
			  addElement(popUp);
		}
	}
	
	public void destroyScene(){
		// twinCharacter is reused for each element animated out, and the callback below reassigns
		// it, so its value depends on when it is read.
		twinCharacter  = profileBar;	
		Tween.to(twinCharacter, 5, AnimationTime.TextFadeIn).target(0).ease(TweenEquations.easeNone).start(Helper.getTweenManager());
		
		Tween.to(twinCharacter, 6, AnimationTime.TextFadeIn).target(0,0,0).ease(TweenEquations.easeNone).start(Helper.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {	
				//top bar
				twinCharacter  = topBar;	
				// The top bar slides up off-screen only after the profile bar's second tween
				// completes.
				TweenPresetsCharacter2D.moveTo(twinCharacter, 0, Helper.getScreenHeight()+78, AnimationTime.BtnAnimOut, TweenEquations.easeOutSine);
			}
		});
		
		twinCharacter = back;	
		// endDestroy() is called when the back button's slide completes, so this tween decides
		// when the scene finishes.
		TweenPresetsCharacter2D.moveTo(twinCharacter, -110, twinCharacter.getY(), AnimationTime.BtnAnimOut*0.9f, TweenEquations.easeOutSine).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				endDestroy();
			}
		});

		// twinCharacter still holds back here; the callback that switches it to topBar runs later,
		// when the profile bar's tween ends.
		fade.fadeOut(twinCharacter, null, AnimationTime.BtnFadeOut, true, 0);
		
		//quote box
		if(quoteBox != null)
		{
			fade.fadeOut(quoteBox, null, AnimationTime.FadeIn, true, 0);
		}
	}
}
