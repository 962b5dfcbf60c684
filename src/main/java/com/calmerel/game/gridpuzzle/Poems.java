/*
 * Stores a fixed table of quotation strings and hands them out either by random pick or by index.
 * getPoem(true) draws random indices until isPoemShown reports one not yet recorded in the current
 * profile's poemsShown list, then records it, so successive tracked calls work through the table
 * without repeats until the list is full. isPoemShown itself empties that list and raises
 * eventAllPoemsShown once the list holds as many entries as the table, which starts a new round.
 * The shown-state lives on whichever profile ProfileManager reports as current, not in this class,
 * while getPoem(false) and getPoem(int) skip all tracking.
 */
package com.calmerel.game.gridpuzzle;

import com.calmerel.game.gridpuzzle.profile.ProfileManager;
import com.calmerel.helpers.Helper;

import java.util.ArrayList;
import java.util.Random;

/**
 * Class that holds all the poems or quotes
 * as well as gives random access to them
 */
public class Poems {



    /**
     * Entries are mostly quote text followed by two line breaks and an attribution line, sometimes
     * indented with a tab, and a few put the attribution inline. Positions matter beyond display:
     * getPoem(true) stores array indices in the profile's poemsShown list, so inserting, removing
     * or reordering entries changes which text an already stored index refers to, and shrinking
     * the array can leave stored indices that match no entry. Equal strings at different positions
     * are tracked as separate poems. The array is public and static, so any change to it is seen
     * by every Poems instance.
     */
    static public String[] poems = new String[]{
            "If you even dream of beating me you had better wake up and apologize. \n\n\t- Muhammad Ali",
            "People who think they know everything are a great annoyance to those of us who do. \n\n\t- Isaac Asimov",
            "Some cause happiness wherever they go; others, whenever they go. \n\n\t- Oscar Wilde",
            "Do not argue with an idiot. He will drag you down to his level and beat you with experience.  \n\n\t- Greg King",
            "By all means, marry. If you get a good wife, you\u00e2\u20ac\u2122ll become happy; if you get a bad one, you\u00e2\u20ac\u2122ll become a philosopher. \n\n\t- Socrates",
            "Always borrow money from a pessimist. He won\u00e2\u20ac\u2122t expect it back. \n\n\t - Oscar Wilde",
            "Remember, no one can make you feel inferior without your consent. \n\n\t- Eleanor Roosevelt.",
            "No man, however great, is known to everybody and no man, however solitary, is known to nobody. \n\n\t- Moore",
            "The ultimate measure of a man is not where he stands in moments of comfort, but where he stands at times of challenge and controversy.\n\n\t- Martin Luther King, Jr.",
            "People demand freedom of speech as a compensation for the freedom of thought which they never use. \n\n\t- Kierkegaard",
            "Where they have burned books, they will end in burning human beings. \n\n\t- Heinrich Heine",
            "Freedom is not worth having if it does not include the freedom to make mistakes. Always. \n\n\t- Mahatma Gandhi",
            "Talk sense to a fool and he calls you foolish. \n\n\t- Euripides",
            "I hear and I forget. I see and I believe. I do and I understand. \n\n\t- Confucius",
            "He who asks is a fool for five minutes, but he who does not ask remains a fool forever. \n\n\t-  Chinese proverb",
            "Time is a great teacher, but unfortunately it kills all its pupils. \n\n\t- Hector Berlioz",
            "If you don't control your mind, someone else will. \n\n\t- John Allston",
            "The heart has its reasons that reason knows nothing of. \n\n\t- Blaise Pascal",
            "We should take care not to make the intellect our god; it has, of course, powerful muscles, but no personality. \n\n\t- Albert Einstein",
            "Always forgive your enemies, but never forget their names. \n\n\t - John F. Kennedy",
            "For a man to achieve all that is demanded of him, he must regard himself as greater than he is. \n\n\t- Johann Wolfgang von Goethe",
            "I find that the harder I work, the more luck I seem to have. \n\n\t- Thomas Jefferson",
            "Egoist: A person of low taste, more interested in themselves than in me. \n\n\t- Ambrose Bierce",
            "Your task is not to seek for love, but merely to seek and find all the barriers within yourself that you have built against it \n\n\t- Rumi",
            "Do not worry if you have built your castles in the air. They are where they should be. Now put the foundations under them \n\n\t- Henry David Thoreau",
            "Wear gratitude like a cloak and it will feed every corner of your life \n\n- Rumi",
            "As you start to walk out on the way, the way appears \n\n-Rumi",
            "Your task is not to seek for love, but merely to seek and find all the barriers within yourself that you have built against it \n\n- Rumi",


            "It's not what you look at that matters, it's what you see \n\n- Henry David Thoreau",
            "What you get by achieving your goals is not as important as what you become by achieving your goals - Henry David Thoreau",
            "The price of anything is the amount of life you exchange for it \n\n- Henry David Thoreau",
            "The language of friendship is not words but meanings \n\n- Henry David Thoreau",
            "Friends... they cherish one another's hopes. They are kind to one another's dreams \n\n-Henry David Thoreau",
            "Aim above morality. Be not simply good - be good for something \n\n- Henry David Thoreau",
            "A man is rich in proportion to the number of things he can afford to let alone \n\n- Henry David Thoreau",
            "It is a characteristic of wisdom not to do desperate things \n\n- Henry David Thoreau",
            "Do not worry if you have built your castles in the air. They are where they should be. Now put the foundations under them\n\n- Henry David Thoreau",
            "To affect the quality of the day, that is the highest of arts \n\n- Henry David Thoreau",
            "Any fool can make a rule, and any fool will mind it \n\n- Henry David Thoreau",
            "None are so old as those who have outlived enthusiasm \n\n- Henry David Thoreau",
            "Never look back unless you are planning to go that way \n\n- Henry David Thoreau",
            "How vain it is to sit down to write when you have not stood up to live \n\n- Henry David Thoreau",
            "The smallest seed of faith is better than the largest fruit of happiness \n\n- Henry David Thoreau",
            "Success usually comes to those who are too busy to be looking for it \n\n- Henry David Thoreau",

            "Over the wintry forest, winds howl in  rage with no leaves to blow. \n\n\t- Soseki",
            "An old silent pond... A frog jumps into the pond, splash! Silence again. \n\n\t- Basho",
            "Sparrow's child out of the way, out of the way! the stallion's coming through \n\n\t- Kobayashi Issa",
            "A piece of green pepper fell off the wooden salad bowl: so what? \n\n\t- Richard Brautigan",
            "The day we saw the hawk On a churchyard tree A kite too Was in the far sky. \n\n\t- Hekigodo",

            "Never let your sense of morals get in the way of doing what's right \n\n\t- Isaac Asimov",
            "It is wise to keep in mind that neither success nor failure is ever final \n\n\t- Roger Babson",
            "The mind is everything. What you think you become \n\n\t- Buddha",
            "Fighting for peace is like screwing for virginity \n\n\t- George Carlin",
            "After the first blush of sin comes its indifference \n\n- Henry David Thoreau",
            "It is what a man thinks of himself that really determines his fate \n\n- Henry David Thoreau",
			/*Douglas Adams */
            "Flying is learning how to throw yourself at the ground and miss \n\n- Douglas Adams ",
            "He was a dreamer, a thinker, a speculative philosopher... or, as his wife would have it, an idiot \n\n- Douglas Adams ",
            "A common mistake that people make when trying to design something completely foolproof is to underestimate the ingenuity of complete fools \n\n- Douglas Adams",
			/*Woody Allen*/
            "If you want to make God laugh, tell him about your plans \n\n- Woody Allen",
            "I had a terrible education. I attended a school for emotionally disturbed teachers \n\n- Woody Allen",
			/*Isaac Asimov*/
            "People who think they know everything are a great annoyance to those of us who do \n\n- Isaac Asimov",
            "The most exciting phrase to hear in science, the one that heralds new discoveries, is not 'Eureka!' but 'That's funny...\n\n- Isaac Asimov",
            "Self-education is, I firmly believe, the only kind of education there is \n\n- Isaac Asimov",
            "Never let your sense of morals get in the way of doing what's right \n\n- Isaac Asimov",
            "No sensible decision can be made any longer without taking into account not only the world as it is, but the world as it will be \n\n- Isaac Asimov",
            /*Roger Babson*/
            "It is wise to keep in mind that neither success nor failure is ever final \n\n- Roger Babson",
            "It takes a person who is wide awake to make his dream come true - Roger Babson",
			/*Budha*/
            "However many holy words you read, however many you speak, what good will they do you if you do not act on upon them? \n\n- Buddha",
            "Hatred does not cease by hatred, but only by love; this is the eternal rule \n\n- Buddha",
            "Better than a thousand hollow words, is one word that brings peace \n\n- Buddha",
			/*Albert Camus*/
            "Don't walk behind me; I may not lead. Don't walk in front of me; I may not follow. Just walk beside me and be my friend \n\n- Albert Camus",
            "I would rather live my life as if there is a God and die to find out there isn't, than live my life as if there isn't and die to find out there is \n\n- Albert Camus",
            "Don't wait for the last judgment - it takes place every day \n\n- Albert Camus",
			/*Warren Buffett*/
            "Someone's sitting in the shade today because someone planted a tree a long time ago \n\n- Warren Buffett",
            "I don't look to jump over 7-foot bars: I look around for 1-foot bars that I can step over \n\n- Warren Buffett",
            "Price is what you pay. Value is what you get \n\n- Warren Buffett",
			/*George Carlin*/
            "Fighting for peace is like screwing for virginity \n\n- George Carlin",
            "Don't sweat the petty things and don't pet the sweaty things \n\n- George Carlin",
            "Inside every cynical person, there is a disappointed idealist \n\n- George Carlin",
			/*Dale Carnegie*/
            "Feeling sorry for yourself, and your present condition, is not only a waste of energy but the worst habit you could possibly have \n\n- Dale Carnegie",
            "Do the thing you fear to do and keep on doing it... that is the quickest and surest way ever yet discovered to conquer fear \n\n- Dale Carnegie",
            "People rarely succeed unless they have fun in what they are doing \n\n- Dale Carnegie",
			/*Charlie Chaplin*/
            "I am at peace with God. My conflict is with Man \n\n- Charlie Chaplin",
            "No one saves us but ourselves. No one can and no one may. We ourselves must walk the path \n\n- Buddha",
            "We think too much and feel too little  \n\n- Charlie Chaplin",
			/*Anton Chekhov*/
            "Advertising is the very essence of democracy \n\n- Anton Chekhov",
			/*Winston Churchill*/
            "You have enemies? Good. That means you've stood up for something, sometime in your life \n\n- Winston Churchill",
            "The empires of the future are the empires of the mind \n\n- Winston Churchill",
            "Courage is what it takes to stand up and speak; courage is also what it takes to sit down and listen \n\n- Winston Churchill",
			/*Confucius*/
            "Real knowledge is to know the extent of one's ignorance \n\n- Confucius",
            "By three methods we may learn wisdom: First, by reflection, which is noblest; Second, by imitation, which is easiest; and third by experience, which is the bitterest \n\n- Confucius",
            "Our greatest glory is not in never falling, but in rising every time we fall \n\n- Confucius",
            "Do not impose on others what you yourself do not desire \n\n- Confucius",
			/*Jacques Yves Cousteau*/
            "When one man, for whatever reason, has the opportunity to lead an extraordinary life, he has no right to keep it to himself \n\n- Jacques Yves Cousteau",
            "The superior man understands what is right; the inferior man understands what will sell \n\n- Confucius",
            "No sooner does man discover intelligence than he tries to involve it in his own stupidity \n\n- Jacques Yves Cousteau",
			/*Salvador Dali*/
            "Intelligence without ambition is a bird without wings \n\n- Salvador Dali",
            "Have no fear of perfection - you'll never reach it \n\n- Salvador Dali",
            "I don't do drugs. I am drugs \n\n- Salvador Dali",
            "Those who do not want to imitate anything, produce nothing \n\n- Salvador Dali",
			/*Walt Disney*/
            "It's kind of fun to do the impossible \n\n- Walt Disney",
			/*Charles Dickens*/
            "Life is made of ever so many partings welded together \n\n- Charles Dickens",
			/*Fyodor Dostoevsky*/
            "The cleverest of all, in my opinion, is the man who calls himself a fool at least once a month \n\n- Fyodor Dostoevsky",
            "To love someone means to see him as God intended him \n\n- Fyodor Dostoevsky",
            "Happiness does not lie in happiness, but in the achievement of it \n\n- Fyodor Dostoevsky",
			/*Benjamin Franklin*/
            "By failing to prepare, you are preparing to fail \n\n- Benjamin Franklin",
            "Three can keep a secret, if two of them are dead \n\n- Benjamin Franklin",
            "Well done is better than well said \n\n- Benjamin Franklin",
            "Tell me and I forget. Teach me and I remember. Involve me and I learn \n\n- Benjamin Franklin",
			/*Sigmund Freud*/
            "Men are more moral than they think and far more immoral than they can imagine \n\n- Sigmund Freud",
            "Whoever loves becomes humble. Those who love have, so to speak, pawned a part of their narcissism \n\n- Sigmund Freud",
			/*Mahatma Gandhi*/
            "The weak can never forgive. Forgiveness is the attribute of the strong \n\n- Mahatma Gandhi",
            "An eye for an eye only ends up making the whole world blind \n\n- Mahatma Gandhi",
            "An ounce of practice is worth more than tons of preaching \n\n- Mahatma Gandhi",
			/*Ralph Waldo Emerson*/
            "Shallow men believe in luck. Strong men believe in cause and effect \n\n- Ralph Waldo Emerson",
            "Do not go where the path may lead, go instead where there is no path and leave a trail \n\n- Ralph Waldo Emerson",
			/*Benjamin Franklin*/
            "Either write something worth reading or do something worth writing \n\n- Benjamin Franklin",
			/*Arthur Conan Doyle*/
            "Once you eliminate the impossible, whatever remains, no matter how improbable, must be the truth \n\n- Arthur Conan Doyle",
            "A little knowledge that acts is worth infinitely more than much knowledge that is idle \n\n- Khalil Gibran",
            "There is nothing more deceptive than an obvious fact \n\n- Arthur Conan Doyle",
			/*Khalil Gibran*/
            "Faith is a knowledge within the heart, beyond the reach of proof \n\n- Khalil Gibran",
            "Friendship is always a sweet responsibility, never an opportunity \n\n- Khalil Gibran",
			/*Bob Dylan*/
            "A hero is someone who understands the responsibility that comes with his freedom \n\n- Bob Dylan",

            "Better a diamond with a flaw than a pebble without\n\n- Confucius",
            "The important thing is not to stop questioning. Curiosity has its own reason for existing\n\n- Einstein",
            "Blessed are the forgetful, for they get the better even of their blunders\n\n- Friedrich Nietzsche",
            "The snake which cannot cast its skin has to die. As well the minds which are prevented from changing their opinions; they cease to be mind\n\n- Friedrich Nietzsche",
            "Those who have a 'why' to live, can bear with almost any 'how'\n\n- Viktor E. Frankl",
            "Everyone who has ever built anywhere a new heaven first found the power thereto in his own hell\n\n- Friedrich Nietzsche",
            "The real world is much smaller than the imaginary\n\n- Friedrich Nietzsche",
            "That which does not kill us makes us stronger\n\n- Friedrich Nietzsche",
            "There are no facts, only interpretations.\n\n- Friedrich Nietzsche",
            "The public is wonderfully tolerant. It forgives everything except genius.\n\n- Oscar Wilde",
            "A man who does not think for himself does not think at all.\n\n- Oscar Wilde",
            "Appearance blinds, whereas words reveal.\n\n- Oscar Wilde",
            "I'm a man of simple tastes. I'm always satisfied with the best.\n\n- Oscar Wilde",
            "Anybody can make history; only a great man can write it.\n\n- Oscar Wilde",
            "If you love somebody, let them go, for if they return, they were always yours. If they don't, they never were.\n\n- Kahlil Gibran",
            "Ever has it been that love knows not its own depth until the hour of separation.\n\n- Kahlil Gibran",
            "Beauty is not in the face; beauty is a light in the heart.\n\n- Kahlil Gibran",
            "Tenderness and kindness are not signs of weakness and despair, but manifestations of strength and resolution.\n\n- Kahlil Gibran",
            "Generosity is giving more than you can, and pride is taking less than you need.\n\n- Kahlil Gibran",
            "We are all like the bright moon, we still have our darker side.\n\n- Kahlil Gibran",
            "And forget not that the earth delights to feel your bare feet and the winds long to play with your hair\n\n- Kahlil Gibran",
            "Out beyond ideas of wrongdoing and rightdoing there is a field. I'll meet you there.\n\n- Rumi",
            "Dance, when you're broken open. Dance, if you've torn the bandage off. Dance in the middle of the fighting. Dance in your blood. Dance when you're perfectly free.\n\n- Rumi",
            "You were born with wings, why prefer to crawl through life?\n\n- Rumi",
            "A fool thinks himself to be wise, but a wise man knows himself to be a fool.\n\n- William Shakespeare",
            "All the world’s a stage, and all the men and women merely players: they have their exits and their entrances; and one man in his time plays many parts, his acts being seven ages.\n\n- William Shakespeare",
            "If music be the food of love, play on.\n\n- William Shakespeare",
            "Ignorance is the curse of God; knowledge is the wing wherewith we fly to heaven.\n\n- William Shakespeare",
            "Time is a storm in which we are all lost.\n\n- William Carlos Williams",
            "That which is possible is inevitable.\n\n- William Carlos Williams",
            "A new music is a new mind.\n\n- William Carlos Williams",
            "What makes a fool is an inability to take even his own good advice\n\n- WILLIAM FAULKNER",
            "Poets are almost always wrong about facts. That's because they are not really interested in facts: only in truth\n\n- William Faulkner",
            "The aim of every artist is to arrest motion, which is life, by artificial means and hold it fixed so that a hundred years later, when a stranger looks at it, it moves again\n\n- William Faulkner",
            "Only those who will risk going too far can possibly find out how far one can go\n\n- T. S. Eliot",
            "I have measured out my life with coffee spoons\n\n- T. S. Eliot",
            "I'd rather learn from one bird how to sing than teach ten thousand stars how not to dance\n\n- E.E. Cummings",
            "For whatever we lose (like a you or a me), It's always our se" +
                    "lf we find in the sea.\n\n- E.E. Cummings",
            "Unless you love someone, nothing else makes sense.\n\n- E.E. Cummings",
            "The world is mud-luscious and puddle-wonderful.\n\n- E.E. Cummings",
            "What can be explained is not poetry.\n\n- W.B. Yeats",
            "A real book is not one that we read, but one that reads us.\n\n- W.H. Auden",
            "I thought how unpleasant it is to be locked out; and I thought how it is worse, perhaps, to be locked in.\n\n- Virginia Woolf",
            "If people do not believe that mathematics is simple, it is only because they do not realize how complicated life is.\n\n- John von Neumann",
            "It is impossible to be a mathematician without being a poet in soul.\n\n- Sophia Kovalevskaya",
            "A mathematician is a device for turning coffee into theorems\n\n- Paul Erdos",
            "Dreams are what guide us, art is what defines us, math is what makes it all possible, and love is what lights our way.\n\n- Mike Norton",

    };


    /**
     * Each Poems instance has its own unseeded generator, so the order of picks differs between
     * runs and cannot be replayed; only getPoem(boolean) uses it.
     */
    Random rand = new Random();

    /**
     * Debug dump of the whole table: first the total count, then one line per entry with its
     * index, which is the same number getPoem(int) accepts and poemsShown stores. The 10L argument
     * is passed through to Helper.printDebug unchanged.
     */
    public void printPoems() {
        Helper.printDebug("Printing poems total poems: " + poems.length, 10L);
        for (int i = 0; i < poems.length; i++) {
            Helper.printDebug("poem: " + i + " ==>   " + poems[i], 10L);
        }
    }

    /**
     * Returns a random entry. With checkRepeat false any index may come back, including one just
     * shown, and the profile is not touched. With checkRepeat true it redraws until it finds an
     * index absent from the current profile's poemsShown list and then records it. Example with a
     * 3-entry table and poemsShown [0, 2]: draws of 0 or 2 are rejected, a draw of 1 is returned
     * and the list becomes [0, 2, 1]. An empty table makes Random.nextInt throw
     * IllegalArgumentException, because its bound must be positive.
     */
    public String getPoem(boolean checkRepeat) {

        int index;
        // In the untracked case the loop ends after one draw. In the tracked case it ends only on
        // an unseen index, so it depends on isPoemShown clearing a full list; without that clear,
        // a list holding every index would make every draw be rejected and the loop would never
        // exit.
        do {
            // nextInt(length) yields 0 to length - 1, so the index is always valid for the array.
            index = rand.nextInt(poems.length);
        } while (checkRepeat && (isPoemShown(index)));

        // Recording happens only for tracked calls and only after the loop settled on an index
        // that was absent (or on any index right after a clear), so the list gains no duplicate
        // from here and grows by one per tracked call.
        if (checkRepeat) {
            ProfileManager.getInstance().getCurrentProfile().poemsShown.add(index);
        }

        // The same string is returned whether or not tracking was requested; callers cannot tell
        // from the result whether a new round just began.
        return poems[index];
    }

    /**
     * Besides answering, this mutates state: when the current profile's list already holds at
     * least as many entries as the table, it fires eventAllPoemsShown and empties the list before
     * testing, so the id is then reported as unseen. Continuing the example, with poemsShown [0,
     * 2, 1] the next tracked getPoem call sees size 3 >= 3, sets the flag, clears the list and
     * accepts whatever it drew. The reset thus happens on the call after the last unseen poem was
     * handed out, not on that call itself.
     */
    private boolean isPoemShown(int id) {

        // The list is fetched from the current profile on each call and changed in place, so the
        // clear below empties the profile's own list, and getPoem's following add lands in that
        // same object as long as the current profile does not change between the two lookups.
        final ArrayList<Integer> poemsShown = ProfileManager.getInstance().getCurrentProfile().poemsShown;
        // Using >= rather than == means a list that holds more entries than the table also
        // triggers the reset.
        if (poemsShown.size() >= poems.length) {
            eventAllPoemsShown();
            // The event runs before the clear so the completed round is flagged first. After
            // clearing, contains can only return false, so the getPoem loop exits on this same
            // draw and the event fires at most once per getPoem call.
            poemsShown.clear();
        }

        // contains boxes id to an Integer and compares by equals, so it matches the Integer values
        // getPoem added.
        return poemsShown.contains(id);
    }

    /**
     * This event is called when
     * all the poems were shown once
     */
    private void eventAllPoemsShown() {
        // Only ever sets the flag to true; later rounds and list clears do not undo it. The flag
        // sits on the ProfileManager's bestScores, unlike poemsShown, which is read from the
        // current profile.
        ProfileManager.getInstance().bestScores.QuotesAllShown = true;
    }

    /**
     * Direct lookup with no tracking and no randomness. An id at or beyond the table length
     * returns an empty string instead of failing. Only the upper bound is checked, so callers must
     * pass an id of zero or more.
     */
    public String getPoem(int id) {
        return id < poems.length ? poems[id] : "";
    }
}
